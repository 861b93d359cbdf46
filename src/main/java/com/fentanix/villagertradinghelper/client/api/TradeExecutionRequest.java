/*
 * Immutable request to run one trade, identified by key, in a given mode; a null key or mode is
 * rejected.
 */
package com.fentanix.villagertradinghelper.client.api;

public record TradeExecutionRequest(
        TradeKey tradeKey,
        TradeExecutionMode mode,
        int requestedCount
) {
    public TradeExecutionRequest {
        if (tradeKey == null) {
            throw new IllegalArgumentException("tradeKey is required.");
        }
        if (mode == null) {
            throw new IllegalArgumentException("mode is required.");
        }
        // Clamps the count to at least 1, so 0 or -5 become 1, while larger values pass unchanged.
        requestedCount = Math.max(1, requestedCount);
    }
}
