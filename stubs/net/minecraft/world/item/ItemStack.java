// Stand-in for Minecraft: the component patch holds a custom name and a max stack size other than 64.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int maxStackSize;
    private final String customName;
    private int count;

    public ItemStack(Item item, int count) {
        this(item, count, 64, "");
    }

    public ItemStack(Item item, int count, int maxStackSize, String customName) {
        this.item = item;
        this.count = count;
        this.maxStackSize = maxStackSize;
        this.customName = customName;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    /**
     * Gives null for an empty stack, where Minecraft gives air.
     */
    public Item getItem() {
        return isEmpty() ? null : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /**
     * Only these two components exist here; Minecraft returns a DataComponentPatch.
     */
    public String getComponentsPatch() {
        return (maxStackSize == 64 ? "" : "[max_stack_size=" + maxStackSize + "]") + (customName.isEmpty() ? "" : "[custom_name=" + customName + "]");
    }

    public Component getHoverName() {
        // Falls back to the registry path, where Minecraft shows the item's translated name.
        return Component.literal(customName.isEmpty() ? BuiltInRegistries.ITEM.getKey(item).path() : customName);
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        return isEmpty() ? EMPTY : new ItemStack(item, count, maxStackSize, customName);
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem() && first.getComponentsPatch().equals(second.getComponentsPatch());
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + getHoverName().getString() + getComponentsPatch();
    }
}
