/*
 * Contract for running trades: look up the open villager and an offer's index, start a request,
 * then poll or cancel it.
 */
package com.fentanix.villagertradinghelper.client.api;

import java.util.Optional;
import java.util.OptionalInt;

public interface TradeExecutionService {
    Optional<VillagerSnapshot> currentVillager();

    OptionalInt findOfferIndex(TradeKey tradeKey);

    TradeExecutionReport start(TradeExecutionRequest request);

    void cancel();

    boolean isBusy();

    TradeExecutionReport lastReport();
}
