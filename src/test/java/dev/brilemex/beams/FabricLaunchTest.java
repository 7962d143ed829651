package dev.brilemex.beams;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import launcher.Launch;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod on Fabric, through the stand-in host's launcher. */
class FabricLaunchTest {
	@TempDir
	Path dir;

	@Test
	void j1StartsWithConfigKeyAndTicks() throws Exception {
		String out = Launch.run("fabric", Path.of("scenes/sample.json"), dir);
		assertTrue(out.contains("key registered: Toggle beams and motes (key.brilemex_beams.toggle) in Brilemex Beams"), out);
		assertTrue(Files.exists(dir.resolve("config/brilemex_beams.json")));
		assertTrue(out.contains("scene ended after 40 ticks"), out);
	}
}
