/*
 * Immutable view of one merchant offer with its index, key, labels and stock counts; the
 * constructor copies all three stacks, so later edits to the source stacks leave the snapshot
 * unchanged.
 */
package com.fentanix.villagertradinghelper.client.api;

import net.minecraft.world.item.ItemStack;

public record TradeOfferSnapshot(
        int offerIndex,
        TradeKey tradeKey,
        String primaryLabel,
        String costText,
        ItemStack costA,
        ItemStack costB,
        ItemStack result,
        int possibleTrades,
        int usesLeft,
        int maxUses,
        boolean discounted,
        boolean outOfStock
) {
    public TradeOfferSnapshot {
        costA = costA.copy();
        costB = costB.copy();
        result = result.copy();
    }
}
