/*
 * Outcome codes for trade runs: success, completion, or why a run was refused or stopped.
 */
package com.fentanix.villagertradinghelper.client.api;

public enum TradingSafetyResult {
    OK,
    COMPLETED,
    BUSY,
    NO_MERCHANT_OPEN,
    NO_CONNECTION,
    PLAYER_MISSING,
    OFFER_NOT_FOUND,
    TRADE_NOT_EXECUTABLE,
    SELECTION_CHANGED,
    DESYNC,
    SCREEN_CLOSED,
    CANCELLED
}
