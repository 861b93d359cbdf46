// Stand-in for Minecraft: an item type, named by BuiltInRegistries.ITEM.
package net.minecraft.world.item;

public class Item {
}
