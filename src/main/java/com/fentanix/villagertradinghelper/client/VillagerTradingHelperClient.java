/*
 * Client entry point that swaps in the mod's own merchant screen and hooks the trade execution
 * service into the client tick loop.
 */
package com.fentanix.villagertradinghelper.client;

import com.fentanix.villagertradinghelper.client.api.VillagerTradingHelperApi;
import com.fentanix.villagertradinghelper.client.mixin.MenuScreensAccessor;
import com.fentanix.villagertradinghelper.client.screen.VillagerTradeHelperScreen;

import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.MerchantMenu;

public final class VillagerTradingHelperClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = MenuScreensAccessor.villagertradinghelper$getScreens();
        MenuScreens.ScreenConstructor<MerchantMenu, VillagerTradeHelperScreen> constructor = VillagerTradeHelperScreen::new;
        // Writes into the screen registry map reached through the accessor, replacing any
        // constructor already registered for merchant menus, so merchant menus opened afterwards
        // build this screen.
        screens.put(MenuType.MERCHANT, constructor);
        // Drives the shared execution service once at the end of every client tick.
        ClientTickEvents.END_CLIENT_TICK.register(VillagerTradingHelperApi::clientTick);
    }
}
