/*
 * Immutable outcome pairing a safety result and the originating request with requested and
 * completed counts.
 */
package com.fentanix.villagertradinghelper.client.api;

public record TradeExecutionReport(
        TradingSafetyResult result,
        TradeExecutionRequest request,
        int requestedTrades,
        int completedTrades,
        boolean finished
) {
}
