/*
 * Execution modes a trade request carries, used alongside the request's requestedCount.
 */
package com.fentanix.villagertradinghelper.client.api;

public enum TradeExecutionMode {
    ONCE,
    MAX,
    AMOUNT
}
