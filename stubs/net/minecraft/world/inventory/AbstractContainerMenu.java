// Stand-in for Minecraft: PICKUP and QUICK_MOVE clicks as the client predicts them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public abstract ItemStack quickMoveStack(LocalPlayer player, int index);

    public void removed(LocalPlayer player) {
    }

    /**
     * The button is ignored, so PICKUP always takes or places whole stacks, and differing stacks
     * stay where they are; in Minecraft a right click moves half a stack or one item, and
     * differing stacks swap.
     */
    public void clicked(int slotId, int button, ContainerInput input, LocalPlayer player) {
        Slot slot = slots.get(slotId);
        if (input == ContainerInput.QUICK_MOVE) {
            // Repeats while the slot offers the same item again, as a shift-click on a result does.
            ItemStack moved;
            do {
                moved = quickMoveStack(player, slotId);
            } while (!moved.isEmpty() && ItemStack.isSameItemSameComponents(moved, slot.getItem()));
            return;
        }
        ItemStack held = slot.getItem();
        if (carried.isEmpty()) {
            if (!held.isEmpty()) {
                carried = slot.remove(held.getCount());
                slot.onTake(player, carried);
            }
        } else if (slot.mayPlace(carried)) {
            if (held.isEmpty()) {
                slot.set(carried);
                carried = ItemStack.EMPTY;
            } else if (ItemStack.isSameItemSameComponents(held, carried)) {
                int moved = Math.min(carried.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                carried.shrink(moved);
            }
        }
    }
}
