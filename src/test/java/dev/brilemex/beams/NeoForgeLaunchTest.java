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
	void j2StartsWithConfigKeyTicksAndMotes() throws Exception {
		String out = Launch.run("neoforge", Path.of("scenes/sample.json"), dir);
		assertTrue(out.contains("key registered: Toggle beams and motes (key.brilemex_beams.toggle) in Brilemex Beams"), out);
		assertTrue(Files.exists(dir.resolve("config/brilemex_beams.json")));
		assertTrue(out.contains("scene ended after 40 ticks"), out);
		// The motes are ticked by BeamsNeoForge's listener, not by a mixin on Minecraft.
		assertFalse(out.contains("mixins applied to net.minecraft.client.Minecraft"), out);
		assertTrue(Pattern.compile("motes [1-9]").matcher(out).find(), out);
	}
}
