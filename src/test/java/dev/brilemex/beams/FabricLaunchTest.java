/*
 * Runs the mod through Launch.run with the fabric loader over JSON scenes. Each test asserts on
 * the returned transcript and on files left in the temporary game directory: the config file, the
 * registered key, beam and mote lines, and screenshots. launch writes an inline scene into that
 * directory. recorder turns on a system property for one run of scenes/stage.json.
 */
package dev.brilemex.beams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import launcher.Launch;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod on Fabric, through the stand-in host's launcher. */
class FabricLaunchTest {
	@TempDir
	Path dir;

	private String launch(String scene) throws Exception {
		Path file = Files.writeString(dir.resolve("scene.json"), scene);
		return Launch.run("fabric", file, dir);
	}

	private String recorder(String property) throws Exception {
		// finally clears the property even if the launch throws, so later runs in the same JVM do
		// not record as well.
		System.setProperty(property, "true");
		try {
			return Launch.run("fabric", Path.of("scenes/stage.json"), dir);
		} finally {
			System.clearProperty(property);
		}
	}

	@Test
	void startsWithConfigKeyAndTicks() throws Exception {
		String out = Launch.run("fabric", Path.of("scenes/sample.json"), dir);
		assertTrue(out.contains("key registered: Toggle beams and motes (key.brilemex_beams.toggle) in Brilemex Beams"), out);
		assertTrue(Files.exists(dir.resolve("config/brilemex_beams.json")));
		// The sample scene presses the toggle at tick 30, and the Beams off overlay must be the
		// very next transcript line.
		assertTrue(out.contains("tick 30: press key.brilemex_beams.toggle\noverlay: Beams off"), out);
		assertTrue(out.contains("scene ended after 40 ticks"), out);
	}

	@Test
	void beamsOverValuableItemsOnly() throws Exception {
		String scene = "{\"items\": [{\"id\": \"minecraft:diamond\", \"pos\": [0, 64, 3]},"
				+ " {\"id\": \"minecraft:cobblestone\", \"pos\": [1, 64, 3]}], \"ticks\": 2}";
		String out = launch(scene);
		// Diamond beams in #3fa9ff, the colour BeamsColourTest expects for a rare stack, as 48
		// vertices with both textures found.
		assertTrue(out.contains("tick 0; beam minecraft:diamond #3fa9ff 48 vertices (beam_soft.png found, halo.png found)"), out);
		assertFalse(out.contains("beam minecraft:cobblestone"), out);

		// The first launch created config/ under the game directory, so this never list is read by
		// the second launch.
		Files.writeString(dir.resolve("config/brilemex_beams.json"), "{\"never\": [\"minecraft:diamond\"]}");
		assertFalse(launch(scene).contains("beam minecraft:diamond"));
	}

	@Test
	void motesRiseFullBrightWithin24Blocks() throws Exception {
		String far = launch("{\"items\": [{\"id\": \"minecraft:diamond\", \"pos\": [30, 64, 0]}], \"ticks\": 30}");
		assertTrue(far.contains("beam minecraft:diamond"), far);
		// The pattern matches any count whose first digit is 1 to 9, so at 30 blocks any nonzero
		// mote count fails the test.
		assertFalse(Pattern.compile("motes [1-9]").matcher(far).find(), far);

		String near = launch("{\"items\": [{\"id\": \"minecraft:diamond\", \"pos\": [2, 64, 0]}], \"ticks\": 30}");
		// At 2 blocks, every motes line must report as many full-bright motes as motes. The
		// largest count must be above zero.
		Matcher motes = Pattern.compile("motes (\\d+), (\\d+) full-bright").matcher(near);
		int most = 0;
		while (motes.find()) {
			assertEquals(motes.group(1), motes.group(2));
			most = Math.max(most, Integer.parseInt(motes.group(1)));
		}
		assertTrue(most > 0, near);
	}

	@Test
	void demoRunsToItsEnd() throws Exception {
		String out = recorder("brilemex_beams.demo");
		assertTrue(out.contains("command: /gamerule doDaylightCycle false"), out);
		assertTrue(out.contains("client stopped after"), out);
		for (String name : new String[] {"demo-gif-000", "demo-gif-090", "demo-01-dia", "demo-02-noite"}) {
			assertTrue(Files.exists(dir.resolve("screenshots/" + name + ".png")), name);
		}
		try (var shots = Files.list(dir.resolve("screenshots"))) {
			// 93 screenshots in all, counting the four named above.
			assertEquals(93, shots.count());
		}
	}

	@Test
	void videoRunsToItsEnd() throws Exception {
		String out = recorder("brilemex_beams.video");
		assertTrue(out.contains("client stopped after"), out);
		assertTrue(out.contains("screenshot: video-10a-tecla-000.png (hud shown)\n"), out);
		assertTrue(out.contains("screenshot: video-11-final-000.png (hud hidden)\n"), out);
		assertTrue(out.indexOf("overlay: Beams off") < out.indexOf("overlay: Beams on"), out);
		for (String name : new String[] {"video-00a-caverna-000", "video-10b-tecla-024", "video-11-final-059"}) {
			assertTrue(Files.exists(dir.resolve("screenshots/" + name + ".png")), name);
		}
	}
}
