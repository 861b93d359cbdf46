/*
 * Static access point to one process-wide client trade execution service: callers reach it through
 * the interface, and the client tick hook forwards each tick to it.
 */
package com.fentanix.villagertradinghelper.client.api;

import com.fentanix.villagertradinghelper.client.api.internal.ClientTradeExecutionService;

import net.minecraft.client.Minecraft;

public final class VillagerTradingHelperApi {
    private static final ClientTradeExecutionService TRADE_EXECUTION_SERVICE = new ClientTradeExecutionService();

    private VillagerTradingHelperApi() {
    }

    public static TradeExecutionService tradeExecutionService() {
        return TRADE_EXECUTION_SERVICE;
    }

    public static void clientTick(Minecraft client) {
        TRADE_EXECUTION_SERVICE.tick(client);
    }
}
