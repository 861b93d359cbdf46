/*
 * Common mod entry point that only logs once on initialization; its static helper builds
 * identifiers in this mod's namespace, so id("foo") yields villagertradinghelper:foo.
 */
package com.fentanix.villagertradinghelper;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VillagerTradingHelper implements ModInitializer {
    public static final String MOD_ID = "villagertradinghelper";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Villager Trade Helper initialized.");
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
