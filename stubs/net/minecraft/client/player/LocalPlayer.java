// Stand-in for Minecraft.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class LocalPlayer {
    public final ClientPacketListener connection = new ClientPacketListener();
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
        }
        // Null here, not Minecraft's inventory menu; no close packet is sent.
        containerMenu = null;
    }
}
