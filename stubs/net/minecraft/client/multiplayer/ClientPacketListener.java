// Stand-in for Minecraft: no server is rebuilt, so a packet goes nowhere.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public void send(Object packet) {
    }
}
