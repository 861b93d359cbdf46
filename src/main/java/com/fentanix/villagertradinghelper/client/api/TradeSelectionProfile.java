/*
 * Named, ordered list of trade keys; the id must be non-blank, and List.copyOf makes the list
 * unmodifiable and rejects a null list or null elements.
 */
package com.fentanix.villagertradinghelper.client.api;

import java.util.List;

public record TradeSelectionProfile(
        String id,
        List<TradeKey> orderedTradeKeys
) {
    public TradeSelectionProfile {
        if (id == null || id.isBlank()) {
            throw new IllegalArgumentException("id is required.");
        }
        orderedTradeKeys = List.copyOf(orderedTradeKeys);
    }
}
