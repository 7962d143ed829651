// Stand-in for Minecraft's Item (host program, not rebuilt): its id is in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

public class Item {
}
