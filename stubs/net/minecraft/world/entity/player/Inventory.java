// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public List<ItemStack> getNonEquipmentItems() {
        return items;
    }

    /**
     * Fills stacks of the same item first, then empty slots; the stack keeps what found no room.
     */
    public boolean add(ItemStack stack) {
        // Minecraft's add first tries the selected hotbar slot and the offhand; this stub scans
        // only the 36 main slots, in order.
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
                ItemStack held = items.get(slot);
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                    int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                    held.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && held.isEmpty()) {
                    items.set(slot, stack.copyWithCount(Math.min(stack.getCount(), stack.getMaxStackSize())));
                    stack.shrink(items.get(slot).getCount());
                }
            }
        }
        return stack.isEmpty();
    }
}
