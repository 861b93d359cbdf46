// Stand-in for Minecraft: a click is applied to the open menu, as the client predicts it.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ContainerInput;

public class MultiPlayerGameMode {
    public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, LocalPlayer player) {
        if (player.containerMenu != null && player.containerMenu.containerId == containerId) {
            player.containerMenu.clicked(slotId, button, input, player);
        }
    }
}
