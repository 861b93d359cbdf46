/*
 * Snapshot of an open villager's level, restock ability and offers, held in an unmodifiable copy;
 * findOffer returns the first offer whose key equals the given one, or empty.
 */
package com.fentanix.villagertradinghelper.client.api;

import java.util.List;
import java.util.Optional;

public record VillagerSnapshot(
        int traderLevel,
        boolean canRestock,
        List<TradeOfferSnapshot> offers
) {
    public VillagerSnapshot {
        offers = List.copyOf(offers);
    }

    public Optional<TradeOfferSnapshot> findOffer(TradeKey tradeKey) {
        return offers.stream()
                .filter(offer -> offer.tradeKey().equals(tradeKey))
                .findFirst();
    }
}
