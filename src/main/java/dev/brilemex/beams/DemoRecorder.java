package dev.brilemex.beams;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;

/**
 * Scripted demo: sets up a small scene around the player, drops a row of items, walks the camera
 * past them and saves screenshots.
 *
 * Off unless -Dbrilemex_beams.demo=true is passed, so it can never touch a normal client.
 */
public final class DemoRecorder {

	private DemoRecorder() {}

	public static boolean enabled() {
		return Boolean.getBoolean("brilemex_beams.demo");
	}

	/**
	 * Only the head step runs each tick. It is removed once it returns true, and waited resets so
	 * the next wait counts from its own start.
	 */
	private static final Deque<Step> steps = new ArrayDeque<>();
	private static int waited;

	private static final String[] ROW = {
			"minecraft:cobblestone", "minecraft:gold_ingot", "minecraft:diamond",
			"minecraft:bone", "minecraft:netherite_ingot", "minecraft:nether_star", "minecraft:rotten_flesh"
	};

	/** Block position of the player when the scene was set up. */
	private static int[] demoSite;

	/** Teleports the player to a spot measured from the scene origin. */
	private static Step at(double east, double south) {
		// The +0.5 centres the player on the block. The last two numbers are yaw 0 and pitch 16.
		return once(c -> c.player.connection.sendCommand("tp @s " + (demoSite[0] + east + 0.5) + " " + demoSite[1] + " "
				+ (demoSite[2] + south + 0.5) + " 0 16"));
	}

	public static void install() {
		// Holds the queue until the player exists and no loading overlay is shown.
		steps.add(c -> c.player != null && c.getOverlay() == null);
		// 160 ticks is about 8 seconds at 20 ticks per second.
		steps.add(wait(160));

		steps.add(command("gamemode creative"));
		steps.add(command("gamerule doDaylightCycle false"));
		steps.add(command("weather clear"));
		steps.add(command("time set noon"));
		steps.add(command("kill @e[type=item]"));
		steps.add(command("clear @s"));

		// Clear the area around the player and lay a grass floor.
		steps.add(once(c -> demoSite = new int[] {(int) Math.floor(c.player.getX()),
				(int) Math.floor(c.player.getY()), (int) Math.floor(c.player.getZ())}));
		// The ~ coordinates are relative to the player, which matches demoSite only because
		// nothing moves the player between these steps.
		steps.add(command("fill ~-14 ~ ~-8 ~14 ~10 ~10 air"));
		steps.add(command("fill ~-14 ~-1 ~-8 ~14 ~-1 ~10 grass_block"));
		steps.add(wait(10));

		// A row of items that can't be picked up and don't despawn.
		for (int i = 0; i < ROW.length; i++) {
			// x runs -6, -4, … 6, and ROW[x / 2 + 3] maps it back to i: x = -6 gives index 0 and x
			// = 6 gives index 6.
			final int x = -6 + i * 2;
			steps.add(once(c -> c.player.connection.sendCommand("summon item " + (demoSite[0] + x + 0.5) + " "
					+ (demoSite[1] + 0.2) + " " + (demoSite[2] + 4.5) + " {Item:{id:\"" + ROW[x / 2 + 3] + "\",count:1},"
					+ "PickupDelay:32767,Age:-32768}")));
		}
		steps.add(at(-9, -1));
		steps.add(wait(60));
		steps.add(command("clear @s"));

		steps.add(once(c -> c.getToasts().clear()));
		steps.add(once(c -> c.gui.getChat().clearMessages(false)));
		// Walk the camera along the row, one screenshot per step.
		for (int f = 0; f <= 90; f++) {
			// 91 frames, 0.1 block apart, take the camera from 9 blocks west of the origin to 0.
			steps.add(at(-9 + f * 0.1, -1));
			steps.add(wait(1));
			// Cleared every frame so command feedback stays out of the screenshots.
			steps.add(once(c -> c.gui.getChat().clearMessages(false)));
			// Zero-padded names (gif-000 to gif-090) sort in frame order.
			steps.add(shot(String.format("gif-%03d", f)));
		}
		steps.add(wait(10));
		steps.add(once(c -> c.getToasts().clear()));
		steps.add(shot("01-dia"));

		// The same scene at night.
		steps.add(command("time set 18000"));
		steps.add(wait(40));
		steps.add(once(c -> c.getToasts().clear()));
		steps.add(once(c -> c.gui.getChat().clearMessages(false)));
		steps.add(shot("02-noite"));
		steps.add(command("time set noon"));
		steps.add(wait(20));
		// Stops the client once the last screenshot is queued.
		steps.add(once(Minecraft::stop));
	}

	public static void tick(Minecraft client) {
		Step step = steps.peek();
		if (step != null && step.tick(client)) {
			steps.poll();
			waited = 0;
		}
	}

	private static Step wait(int ticks) {
		// waited is shared, so wait(1) finishes on its first tick.
		return client -> ++waited >= ticks;
	}

	private static Step once(Consumer<Minecraft> action) {
		return client -> {
			action.accept(client);
			return true;
		};
	}

	private static Step command(String cmd) {
		return once(c -> c.player.connection.sendCommand(cmd));
	}

	private static Step shot(String name) {
		// The screenshot's chat message is discarded.
		return once(c -> Screenshot.grab(c.gameDirectory, "demo-" + name + ".png", c.getMainRenderTarget(), message -> {}));
	}

	private interface Step {
		/** @return true when the step is finished and may leave the queue. */
		boolean tick(Minecraft client);
	}
}
