package dev.brilemex.beams;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import launcher.Launch;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod on NeoForge, through the stand-in host's launcher. */
class NeoForgeLaunchTest {
	@TempDir
	Path dir;

	@Test
	void startsWithConfigKeyTicksAndMotes() throws Exception {
		String out = Launch.run("neoforge", Path.of("scenes/sample.json"), dir);
		assertTrue(out.contains("key registered: Toggle beams and motes (key.brilemex_beams.toggle) in Brilemex Beams"), out);
		assertTrue(Files.exists(dir.resolve("config/brilemex_beams.json")));
		assertTrue(out.contains("scene ended after 40 ticks"), out);
		// The motes are ticked by BeamsNeoForge's listener, not by a mixin on Minecraft.
		assertFalse(out.contains("mixins applied to net.minecraft.client.Minecraft"), out);
		assertTrue(Pattern.compile("motes [1-9]").matcher(out).find(), out);
	}

	@Test
	void toggleKeySwitchesBeamsAndMotesTogether() throws Exception {
		Path scene = Files.writeString(dir.resolve("scene.json"), "{\"items\": [{\"id\": \"minecraft:diamond\", \"pos\": [2, 64, 0]}],"
				+ " \"ticks\": 60, \"presses\": [{\"tick\": 5, \"key\": \"key.brilemex_beams.toggle\"},"
				+ " {\"tick\": 50, \"key\": \"key.brilemex_beams.toggle\"}]}");
		String out = Launch.run("neoforge", scene, dir);
		String off = out.substring(out.indexOf("overlay: Beams off"), out.indexOf("overlay: Beams on"));
		assertFalse(off.contains("beam minecraft:diamond"), off);
		// Motes live at most 36 ticks, so 44 ticks after the press none is left and none was added.
		assertFalse(off.contains("tick 49;"), off);
		assertTrue(out.substring(out.indexOf("overlay: Beams on")).contains("beam minecraft:diamond"), out);
	}
}
