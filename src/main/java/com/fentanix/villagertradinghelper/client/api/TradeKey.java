/*
 * Identifies a trade by its contents rather than its list position, as a non-blank string built
 * from both costs and the result.
 */
package com.fentanix.villagertradinghelper.client.api;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

public record TradeKey(String value) {
    public TradeKey {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("TradeKey cannot be blank.");
        }
    }

    /**
     * Joins the three stacks as costA|costB->result, so two offers share a key only when items,
     * component patches and counts all match; an empty second cost contributes the literal empty.
     */
    public static TradeKey of(MerchantOffer offer) {
        return new TradeKey(
                itemKey(offer.getCostA())
                        + "|" + itemKey(offer.getCostB())
                        + "->" + itemKey(offer.getResult())
        );
    }

    private static String itemKey(ItemStack stack) {
        if (stack.isEmpty()) {
            return "empty";
        }
        return stackTypeKey(stack) + ":" + stack.getCount();
    }

    private static String stackTypeKey(ItemStack stack) {
        if (stack.isEmpty()) {
            return "empty";
        }
        return BuiltInRegistries.ITEM.getKey(stack.getItem()) + ":" + stack.getComponentsPatch();
    }
}
