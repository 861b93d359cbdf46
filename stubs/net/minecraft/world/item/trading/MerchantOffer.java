// Stand-in for Minecraft: a price difference moves cost A from its base, within 1 and a full stack.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private final int maxUses;
    private int uses;
    private int specialPriceDiff;

    public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int uses, int maxUses) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
    }

    public ItemStack getBaseCostA() {
        return baseCostA;
    }

    public ItemStack getCostA() {
        // Minecraft also adds a demand-based increase before clamping; this stub has no demand.
        int count = baseCostA.getCount() + specialPriceDiff;
        return baseCostA.copyWithCount(Math.max(1, Math.min(baseCostA.getMaxStackSize(), count)));
    }

    public ItemStack getCostB() {
        return costB;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getUses() {
        return uses;
    }

    public int getMaxUses() {
        return maxUses;
    }

    public void increaseUses() {
        uses++;
    }

    public boolean isOutOfStock() {
        return uses >= maxUses;
    }

    public void setSpecialPriceDiff(int specialPriceDiff) {
        this.specialPriceDiff = specialPriceDiff;
    }

    public boolean satisfiedBy(ItemStack paymentA, ItemStack paymentB) {
        return pays(paymentA, getCostA()) && pays(paymentB, costB);
    }

    public boolean take(ItemStack paymentA, ItemStack paymentB) {
        if (!satisfiedBy(paymentA, paymentB)) {
            return false;
        }
        paymentA.shrink(getCostA().getCount());
        paymentB.shrink(costB.getCount());
        return true;
    }

    private static boolean pays(ItemStack payment, ItemStack cost) {
        // Needs identical components here; Minecraft's cost tests only the components it lists, so
        // a renamed emerald still pays.
        return cost.isEmpty() ? payment.isEmpty() : ItemStack.isSameItemSameComponents(payment, cost) && payment.getCount() >= cost.getCount();
    }
}
