// Stand-in for Minecraft: slots 0 and 1 pay, slot 2 shows the selected offer's result while they
// cover its costs, slots 3 on are the player's 36 inventory slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final List<ItemStack> payment = new ArrayList<>(List.of(ItemStack.EMPTY, ItemStack.EMPTY));
    private final Inventory inventory;
    private MerchantOffers offers = new MerchantOffers();
    private int traderLevel;
    private int selectionHint = -1;

    public MerchantMenu(int containerId, Inventory inventory) {
        super(containerId);
        this.inventory = inventory;
        slots.add(new Slot(payment, 0));
        slots.add(new Slot(payment, 1));
        slots.add(new ResultSlot());
        // Menu slot 3 + n is inventory slot n, hotbar first; Minecraft's merchant menu puts
        // inventory slots 9 to 35 at menu slots 3 to 29 and the hotbar at 30 to 38.
        for (int slot = 0; slot < 36; slot++) {
            slots.add(new Slot(inventory.getNonEquipmentItems(), slot));
        }
    }

    public MerchantOffers getOffers() {
        return offers;
    }

    public void setOffers(MerchantOffers offers) {
        this.offers = offers;
    }

    public int getTraderLevel() {
        return traderLevel;
    }

    public void setMerchantLevel(int traderLevel) {
        this.traderLevel = traderLevel;
    }

    /**
     * Always false here; Minecraft returns what the server sent with the offers.
     */
    public boolean canRestock() {
        return false;
    }

    public void setSelectionHint(int selectionHint) {
        this.selectionHint = selectionHint;
    }

    // Moves the payment back, then the offer's costs into the payment slots, a full stack at most.
    public void tryMoveItems(int offerIndex) {
        if (offerIndex < 0 || offerIndex >= offers.size()) {
            return;
        }
        for (ItemStack paid : payment) {
            if (!inventory.add(paid)) {
                return;
            }
        }
        MerchantOffer offer = offers.get(offerIndex);
        fillPayment(0, offer.getCostA());
        fillPayment(1, offer.getCostB());
    }

    private void fillPayment(int paymentSlot, ItemStack cost) {
        for (ItemStack stack : inventory.getNonEquipmentItems()) {
            ItemStack paid = payment.get(paymentSlot);
            if (!cost.isEmpty() && ItemStack.isSameItemSameComponents(stack, cost)) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - paid.getCount());
                payment.set(paymentSlot, stack.copyWithCount(paid.getCount() + moved));
                stack.shrink(moved);
            }
        }
    }

    @Override
    public ItemStack quickMoveStack(LocalPlayer player, int index) {
        Slot slot = slots.get(index);
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // Inventory slots give EMPTY here; Minecraft's quickMoveStack moves them between the main
        // inventory and the hotbar.
        if (index > 2 || stack.isEmpty() || index == 2 && room(stack) < stack.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, stack);
        return inventory.add(stack) ? moved : ItemStack.EMPTY;
    }

    private int room(ItemStack stack) {
        int room = 0;
        for (ItemStack held : inventory.getNonEquipmentItems()) {
            if (held.isEmpty()) {
                room += stack.getMaxStackSize();
            } else if (ItemStack.isSameItemSameComponents(held, stack)) {
                room += held.getMaxStackSize() - held.getCount();
            }
        }
        return room;
    }

    @Override
    public void removed(LocalPlayer player) {
        payment.forEach(inventory::add);
    }

    private MerchantOffer activeOffer() {
        // With no valid hint this stub shows no result, while Minecraft then takes the first offer
        // the payment satisfies.
        if (selectionHint < 0 || selectionHint >= offers.size()) {
            return null;
        }
        MerchantOffer offer = offers.get(selectionHint);
        return !offer.isOutOfStock() && offer.satisfiedBy(payment.get(0), payment.get(1)) ? offer : null;
    }

    private final class ResultSlot extends Slot {
        private ResultSlot() {
            super(List.of(), 0);
        }

        @Override
        public ItemStack getItem() {
            MerchantOffer offer = activeOffer();
            return offer == null ? ItemStack.EMPTY : offer.getResult().copy();
        }

        @Override
        public ItemStack remove(int amount) {
            return getItem();
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }

        @Override
        public void onTake(LocalPlayer player, ItemStack stack) {
            MerchantOffer offer = activeOffer();
            if (offer != null && offer.take(payment.get(0), payment.get(1))) {
                offer.increaseUses();
            }
        }
    }
}
