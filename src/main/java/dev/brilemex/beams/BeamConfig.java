/*
 * Keeps one process-wide settings object that other code reads through get(). load parses
 * brilemex_beams.json from the given directory with Gson, repairs and clamps it through sane, and
 * then swaps it in. If the file is absent, load writes the current settings out instead. A read or
 * parse failure is logged and leaves the previous settings in place.
 */
package dev.brilemex.beams;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tuning for Brilemex Beams, read from {@code brilemex_beams.json} in the config directory.
 */
public final class BeamConfig {

	public enum Mode { VALUABLE, ALL }

	public Mode mode = Mode.VALUABLE;
	public int range = 48;
	public int height = 3;
	public float width = 1f;

	/** {@code minecraft:item} -> {@code useful|rare|epic|legendary} or a {@code #rrggbb} override. */
	public Map<String, String> always = defaultAlways();
	/** Item-id prefixes -> tier, checked after the exact map. */
	public Map<String, String> prefixes = defaultPrefixes();
	/** Item ids that never beam. */
	public List<String> never = List.of();
	/**
	 * Starts as the defaults, so get() returns usable settings before load runs; load replaces
	 * this reference rather than editing the old object.
	 */
	private static BeamConfig current = new BeamConfig();

	public static BeamConfig get() {
		return current;
	}

	public static void load(Path configDir) {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		Path file = configDir.resolve("brilemex_beams.json");
		try {
			if (Files.exists(file)) {
				// Gson builds the object through the no-argument constructor, so keys missing from
				// the file keep their field defaults; an empty file yields null and keeps the
				// current settings.
				BeamConfig read = gson.fromJson(Files.readString(file, StandardCharsets.UTF_8), BeamConfig.class);
				if (read != null) {
					current = read.sane();
				}
			} else {
				Files.createDirectories(configDir);
				// On first run this saves the current settings as an editable file; nothing is
				// read back afterwards.
				Files.writeString(file, gson.toJson(current), StandardCharsets.UTF_8);
			}
		} catch (IOException | JsonParseException e) {
			Beams.LOG.warn("could not read {}, using the defaults: {}", file, e.getMessage());
		}
	}

	private BeamConfig sane() {
		// A key written as JSON null still overwrites a default, so each reference field is
		// restored here.
		if (mode == null) mode = Mode.VALUABLE;
		if (always == null) always = defaultAlways();
		if (prefixes == null) prefixes = defaultPrefixes();
		if (never == null) never = List.of();
		// Out-of-range values are clamped, not rejected: a range of 1000 becomes 256 and a range
		// of 0 becomes 4.
		range = Math.max(4, Math.min(range, 256));
		height = Math.max(1, Math.min(height, 32));
		width = Math.max(0.2f, Math.min(width, 4f));
		return this;
	}

	private static Map<String, String> defaultAlways() {
		Map<String, String> m = new LinkedHashMap<>();
		for (String id : new String[] {
				"gold_ingot", "raw_gold", "gold_block", "ender_pearl", "ender_eye", "saddle", "name_tag",
				"experience_bottle", "trial_key", "blaze_rod", "nautilus_shell", "golden_carrot"}) {
			m.put("minecraft:" + id, "useful");
		}
		for (String id : new String[] {
				"diamond", "emerald", "emerald_block", "golden_apple", "enchanted_book", "echo_shard",
				"ominous_trial_key", "sniffer_egg", "wither_skeleton_skull", "armor_trim_smithing_template"}) {
			m.put("minecraft:" + id, "rare");
		}
		for (String id : new String[] {
				"ancient_debris", "totem_of_undying", "elytra", "trident", "shulker_shell", "shulker_box",
				"heavy_core", "mace", "dragon_breath", "netherite_upgrade_smithing_template"}) {
			m.put("minecraft:" + id, "epic");
		}
		for (String colour : new String[] {
				"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray",
				"cyan", "purple", "blue", "brown", "green", "red", "black"}) {
			m.put("minecraft:" + colour + "_shulker_box", "epic");
		}
		for (String id : new String[] {
				"enchanted_golden_apple", "nether_star", "heart_of_the_sea", "dragon_egg", "dragon_head",
				"beacon", "conduit"}) {
			m.put("minecraft:" + id, "legendary");
		}
		return m;
	}

	private static Map<String, String> defaultPrefixes() {
		// Order matters because Beams.colourFor takes the first prefix that the item path starts
		// with, once the exact map has missed; for example, minecraft:diamond_sword ends up rare.
		Map<String, String> m = new LinkedHashMap<>();
		m.put("music_disc", "useful");
		m.put("diamond", "rare");
		m.put("netherite", "epic");
		return m;
	}
}
