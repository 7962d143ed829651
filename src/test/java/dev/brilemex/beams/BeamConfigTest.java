/*
 * Checks BeamConfig loading from a JSON file in a temporary directory. A first load writes the
 * defaults. Out-of-range numbers are clamped and null fields are restored. An empty or malformed
 * file leaves the last good config in place. BeamConfig's state is static and shared by every
 * test, so the defaults test runs first through @Order(1); each other test writes its own file
 * before loading.
 */
package dev.brilemex.beams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The config file. The config is static, so the first load comes first. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BeamConfigTest {
	@TempDir
	Path dir;

	@Test
	@Order(1)
	void firstLoadWritesTheDefaults() throws Exception {
		// The fresh directory has no config file yet, so this load creates it with the defaults.
		BeamConfig.load(dir);
		String written = Files.readString(dir.resolve("brilemex_beams.json"));
		assertTrue(written.contains("\"minecraft:nether_star\": \"legendary\""), written);
		assertTrue(written.contains("\"range\": 48"), written);
	}

	@Test
	void numbersAreClampedAndNullFieldsRepaired() throws Exception {
		Files.writeString(dir.resolve("brilemex_beams.json"),
				"{\"range\": 1000, \"height\": 0, \"width\": 10, \"mode\": null, \"always\": null, \"prefixes\": null, \"never\": null}");
		BeamConfig.load(dir);
		BeamConfig cfg = BeamConfig.get();
		// Each number is pulled into range: range 1000 becomes 256, height 0 becomes 1, and width
		// 10 becomes 4.
		assertEquals(256, cfg.range);
		assertEquals(1, cfg.height);
		assertEquals(4f, cfg.width);
		assertEquals(BeamConfig.Mode.VALUABLE, cfg.mode);
		// The null maps and list are replaced by the defaults, in which diamond is rare, the
		// netherite prefix is epic and never is empty.
		assertEquals("rare", cfg.always.get("minecraft:diamond"));
		assertEquals("epic", cfg.prefixes.get("netherite"));
		assertTrue(cfg.never.isEmpty());
	}

	@Test
	void anEmptyOrMalformedFileKeepsThePreviousConfig() throws Exception {
		Path file = dir.resolve("brilemex_beams.json");
		// A valid file first sets range to 100, which gives the broken loads a known value to
		// keep.
		Files.writeString(file, "{\"range\": 100}");
		BeamConfig.load(dir);
		for (String broken : new String[] {"", "{\"range\": "}) {
			Files.writeString(file, broken);
			BeamConfig.load(dir);
			assertEquals(100, BeamConfig.get().range, "after \"" + broken + "\"");
		}
	}
}
