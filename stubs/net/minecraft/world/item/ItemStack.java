// Stand-in for Minecraft's ItemStack (host program, not rebuilt): item, count, rarity, enchantment and name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
	private final Item item;
	private final int count;
	private final Rarity rarity;
	private final boolean enchanted;
	private final Component customName;

	/** customName may be null: the stack then shows its item's name. */
	public ItemStack(Item item, int count, Rarity rarity, boolean enchanted, Component customName) {
		this.item = item;
		this.count = count;
		this.rarity = rarity;
		this.enchanted = enchanted;
		this.customName = customName;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public Item getItem() {
		return item;
	}

	public Rarity getRarity() {
		return rarity;
	}

	public boolean isEnchanted() {
		return enchanted;
	}

	public Component getHoverName() {
		if (customName != null) {
			return customName;
		}
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
		return Component.translatable("item." + id.namespace() + "." + id.path());
	}
}
