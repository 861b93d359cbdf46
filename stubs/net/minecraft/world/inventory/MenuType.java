// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import java.util.function.BiFunction;
import net.minecraft.world.entity.player.Inventory;

/**
 * Unlike Minecraft's, MERCHANT here is added to no registry.
 */
public final class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<MerchantMenu> MERCHANT = new MenuType<>(MerchantMenu::new);
    private final BiFunction<Integer, Inventory, T> constructor;

    private MenuType(BiFunction<Integer, Inventory, T> constructor) {
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory inventory) {
        return constructor.apply(containerId, inventory);
    }
}
