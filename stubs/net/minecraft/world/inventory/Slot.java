// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final List<ItemStack> container;
    private final int index;

    public Slot(List<ItemStack> container, int index) {
        this.container = container;
        this.index = index;
    }

    public ItemStack getItem() {
        return container.get(index);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        container.set(index, stack);
    }

    public ItemStack remove(int amount) {
        ItemStack taken = getItem().copyWithCount(Math.min(amount, getItem().getCount()));
        getItem().shrink(taken.getCount());
        return taken;
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    /**
     * Empty here; Minecraft's Slot.onTake marks the slot changed.
     */
    public void onTake(LocalPlayer player, ItemStack stack) {
    }
}
