package dev.brilemex.beams;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Which stack beams, and in what colour. */
class BeamsColourTest {
	@TempDir
	Path dir;

	private void config(String json) throws Exception {
		Files.writeString(dir.resolve("brilemex_beams.json"), json);
		BeamConfig.load(dir);
	}

	private static ItemStack stack(String id, Rarity rarity, boolean enchanted, ChatFormatting nameColour) {
		return new ItemStack(BuiltInRegistries.ITEM.getValue(ResourceLocation.parse(id)), 1, rarity, enchanted,
				nameColour == null ? null : Component.literal("named").withStyle(nameColour));
	}

	private static int colour(String id, Rarity rarity, boolean enchanted, ChatFormatting nameColour) {
		return Beams.colourFor(stack(id, rarity, enchanted, nameColour), 4);
	}

	@AfterEach
	void switchOn() {
		Beams.enabled = true;
	}

	@Test
	void valuableModeRules() throws Exception {
		config("{\"never\": [\"minecraft:paper\"], \"always\": {\"minecraft:diamond\": \"rare\", \"minecraft:stick\": \"#123456\","
				+ " \"minecraft:bone\": \"shiny\"}, \"prefixes\": {\"netherite\": \"epic\"}}");
		// The never list beats a coloured name.
		assertEquals(0, colour("minecraft:paper", Rarity.COMMON, false, ChatFormatting.GOLD));
		// A coloured name colours a common, unenchanted stack only.
		assertEquals(0xffffaa00, colour("minecraft:dirt", Rarity.COMMON, false, ChatFormatting.GOLD));
		assertEquals(0xff3fa9ff, colour("minecraft:dirt", Rarity.COMMON, true, ChatFormatting.GOLD));
		assertEquals(0xffb65cff, colour("minecraft:dirt", Rarity.EPIC, false, ChatFormatting.GOLD));
		// A #rrggbb entry overrides even an epic, enchanted stack.
		assertEquals(0xff123456, colour("minecraft:stick", Rarity.EPIC, true, null));
		// Exact entries, then prefixes against the id without its namespace.
		assertEquals(0xff3fa9ff, colour("minecraft:diamond", Rarity.COMMON, false, null));
		assertEquals(0xffb65cff, colour("minecraft:netherite_sword", Rarity.COMMON, false, null));
		// Rarity and enchantment are floors; an unknown tier name counts as none.
		assertEquals(0xff4cff4c, colour("minecraft:bone", Rarity.UNCOMMON, false, null));
		assertEquals(0xff3fa9ff, colour("minecraft:dirt", Rarity.UNCOMMON, true, null));
		assertEquals(0, colour("minecraft:bone", Rarity.COMMON, false, null));
		// A name style without a colour is no coloured name.
		assertEquals(0, colour("minecraft:dirt", Rarity.COMMON, false, ChatFormatting.BOLD));
	}

	@Test
	void allModeRangeAndSwitch() throws Exception {
		config("{\"mode\": \"ALL\", \"range\": 10}");
		ItemStack dirt = stack("minecraft:dirt", Rarity.COMMON, false, null);
		assertEquals(0xffffffff, Beams.colourFor(dirt, 100));
		assertEquals(0, Beams.colourFor(dirt, 101));
		assertEquals(0xffffa11f, colour("minecraft:nether_star", Rarity.COMMON, false, null));
		Beams.enabled = false;
		assertEquals(0, Beams.colourFor(dirt, 1));
	}
}
