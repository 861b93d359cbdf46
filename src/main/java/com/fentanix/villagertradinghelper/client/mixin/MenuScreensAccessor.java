package com.fentanix.villagertradinghelper.client.mixin;

import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.MenuType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes MenuScreens' private registry of screen constructors, so the client initializer can
 * replace the merchant entry.
 */
@Mixin(MenuScreens.class)
public interface MenuScreensAccessor {
    @Accessor("SCREENS")
    static Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> villagertradinghelper$getScreens() {
        throw new AssertionError();
    }
}
