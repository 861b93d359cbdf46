package com.fentanix.villagertradinghelper.client.mixin;

import com.fentanix.villagertradinghelper.client.api.VillagerTradingHelperApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(Minecraft.class)
abstract class MinecraftClientTickMixin {
    /**
     * TAIL runs the hook after the method body, before each return.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void villagertradinghelper$endClientTick(final CallbackInfo callbackInfo) {
        // Cast through Object because this mixin type is unrelated to Minecraft at compile time
        // but is merged into it at runtime.
        VillagerTradingHelperApi.clientTick((Minecraft) (Object) this);
    }
}
