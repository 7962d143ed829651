package dev.brilemex.beams;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Shared policy: which stacks get a beam, and in what colour. */
public final class Beams {

	/** Shown in an options "Keys" screen. */
	public static final String CATEGORY = "key.category.brilemex.main";

	/**
	 * The key is unbound by default until the player assigns one.
	 */
	public static final KeyMapping KEY = new KeyMapping(
			"key.brilemex_beams.toggle", InputConstants.UNKNOWN.getValue(), CATEGORY);
	public static final String MOD_ID = "brilemex_beams";
	public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

	private Beams() {}

	public static boolean enabled = true;

	/**
	 * ARGB of the beam for this stack, or 0 = no beam.
	 */
	public static int colourFor(ItemStack stack, double distanceSq) {
		BeamConfig cfg = BeamConfig.get();
		// The distance arrives squared, so it is compared with the squared range and no square
		// root is needed.
		if (!enabled || stack.isEmpty() || distanceSq > (double) cfg.range * cfg.range) {
			return 0;
		}
		Item item = stack.getItem();
		String id = BuiltInRegistries.ITEM.getKey(item).toString();
		// The never list is checked before anything else, so it also beats a coloured name and
		// rarity.
		if (cfg.never.contains(id)) {
			return 0;
		}

		// A coloured name on a common, unenchanted item gives the beam its colour.
		TextColor namedColour = stack.getHoverName().getStyle().getColor();
		// Only common, unenchanted stacks qualify, so rarity and enchantment tiers win over a name
		// colour.
		if (namedColour != null && stack.getRarity() == Rarity.COMMON && !stack.isEnchanted()) {
			return opaque(namedColour.getValue());
		}

		String configured = cfg.always.get(id);
		if (configured == null) {
			// For "minecraft:netherite_sword" this gives "netherite_sword". If there is no colon,
			// indexOf gives -1 and the whole id is used.
			String path = id.substring(id.indexOf(':') + 1);
			for (Map.Entry<String, String> e : cfg.prefixes.entrySet()) {
				if (path.startsWith(e.getKey())) {
					configured = e.getValue();
					break;
				}
			}
		}
		// A "#rrggbb" entry returns before the rarity floor, so it overrides even epic or
		// enchanted stacks.
		if (configured != null && configured.startsWith("#")) {
			return opaque(parse(configured));
		}
		// An unknown tier name counts as 0, so only the rarity floor and enchantment decide.
		int tier = configured == null ? 0 : tierOf(configured);
		// Rarity is a floor: a stack beams at least at its rarity's tier, enchanted ones at least rare.
		int byRarity = switch (stack.getRarity()) {
			case EPIC -> 3;
			case RARE -> 2;
			case UNCOMMON -> 1;
			default -> 0;
		};
		tier = Math.max(tier, byRarity);
		if (stack.isEnchanted()) {
			tier = Math.max(tier, 2);
		}
		if (tier > 0) {
			// tier is 1 to 4 here, since tierOf and the rarity switch never go above 4.
			return opaque(TIER_COLOURS[tier]);
		}
		// Only ALL mode beams ordinary items, in white.
		if (cfg.mode == BeamConfig.Mode.ALL) {
			return opaque(0xffffff);
		}
		return 0;
	}

	/**
	 * Index 0 is never read, because tier 0 never reaches the lookup.
	 */
	static final int[] TIER_COLOURS = {0, 0x4cff4c, 0x3fa9ff, 0xb65cff, 0xffa11f};

	private static int tierOf(String name) {
		return switch (name.toLowerCase()) {
			case "useful" -> 1;
			case "rare" -> 2;
			case "epic" -> 3;
			case "legendary" -> 4;
			default -> 0;
		};
	}

	private static int rgbOf(ChatFormatting formatting, int fallback) {
		TextColor colour = TextColor.fromLegacyFormat(formatting);
		return colour == null ? fallback : colour.getValue();
	}

	private static int parse(String hex) {
		try {
			// "#ffa11f" gives 0xffa11f. Text that isn't hex, or overflows an int, falls back to
			// white.
			return Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
		} catch (NumberFormatException e) {
			return 0xffffff;
		}
	}

	/**
	 * Alpha is forced to 0xff, so even black (0xff000000) is non-zero. That keeps 0 free to mean
	 * "no beam".
	 */
	private static int opaque(int rgb) {
		return 0xff000000 | (rgb & 0xffffff);
	}
}
