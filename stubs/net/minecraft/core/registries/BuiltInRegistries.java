// Stand-in for Minecraft's BuiltInRegistries (host program, not rebuilt).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
	public static final Registry<Item> ITEM = new Registry<>(Item::new);

	private BuiltInRegistries() {}
}
