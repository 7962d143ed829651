/*
 * Builds a queue of steps at install time, and a client tick handler then works through it one
 * step at a time. The script waits for a world and sets up a spectator camera. It then builds a
 * grass stage and a cave with commands, summons item piles, and takes screenshot sequences while
 * teleporting the camera. Each step is a lambda that reports when it is done; the handler retries
 * the head step until it returns true, then drops it and resets the shared wait counter. World
 * coordinates are offsets from origin, captured once the world is loaded, so each command is
 * formatted only when its step runs.
 */
package dev.brilemex.beams;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;

/**
 * Records the demo video as one scripted pass: a screenshot per frame, each taken a tick after the camera moves.
 *
 * <p>Enabled with {@code -Dbrilemex_beams.video=true}. Frames land in the game directory.
 */
public final class VideoRecorder {
    /**
     * FIFO of pending steps. Only the head is ticked, so actions run strictly in the order install
     * added them, with at most one step finishing per client tick.
     */
    private static final Deque<Step> steps = new ArrayDeque<>();
    /**
     * Tick count for the current wait step. It is shared by every wait step and zeroed by tick
     * whenever any step completes, so each wait starts counting from zero.
     */
    private static int waited;
    /**
     * Block coordinates of the player's feet when setup begins. It is null until that step runs,
     * so every read sits inside a step lambda executed later.
     */
    private static int[] origin;

    /**
     * Subtracted from camera y values, so the heights passed to cam read as eye height rather than
     * feet position.
     */
    private static final double EYE = 1.62;

    // Distinct items reading at a glance, one beam each.
    private static final String[] ROW = {
        "minecraft:cobblestone",
        "minecraft:gold_ingot",
        "minecraft:diamond",
        "minecraft:bone",
        "minecraft:netherite_ingot",
        "minecraft:nether_star",
        "minecraft:rotten_flesh",
    };

    /**
     * Junk side of the mixed pile: each index not divisible by four takes JUNK[i % 12].
     */
    private static final String[] JUNK = {
        "minecraft:dirt",
        "minecraft:cobblestone",
        "minecraft:rotten_flesh",
        "minecraft:bone",
        "minecraft:string",
        "minecraft:arrow",
        "minecraft:stick",
        "minecraft:wheat_seeds",
        "minecraft:gravel",
        "minecraft:spider_eye",
        "minecraft:gunpowder",
        "minecraft:andesite",
    };

    /**
     * Loot side of the mixed pile: indices 0, 4, ..., 24 take LOOT[0] to LOOT[6] in order.
     */
    private static final String[] LOOT = {
        "minecraft:diamond",
        "minecraft:emerald",
        "minecraft:golden_apple",
        "minecraft:enchanted_book",
        "minecraft:netherite_ingot",
        "minecraft:totem_of_undying",
        "minecraft:gold_ingot",
    };

    private VideoRecorder() {}

    public static boolean enabled() {
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case;
        // an absent property or any other value gives false.
        return Boolean.getBoolean("brilemex_beams.video");
    }

    /**
     * Only queues the script. Nothing executes until tick is registered at the end and the client
     * starts ticking.
     */
    public static void install() {
        // Wait until a world is loaded and no loading overlay is showing.
        steps.add(client -> client.player != null && client.getOverlay() == null);

        // Gives an extra 160 ticks after the world appears before any command is sent.
        steps.add(wait(160));
        steps.add(command("gamemode spectator"));
        steps.add(command("gamerule doDaylightCycle false"));
        // Keep command output out of chat.
        steps.add(command("gamerule sendCommandFeedback false"));
        steps.add(command("weather clear"));
        steps.add(command("kill @e[type=item]"));
        // Narrower field of view for the shots.
        steps.add(once(client -> client.options.fov().set(55)));

        // Flooring puts negative positions in the containing block rather than rounding toward
        // zero.
        steps.add(once(client -> origin = new int[]{
            (int) Math.floor(client.player.getX()),
            (int) Math.floor(client.player.getY()),
            (int) Math.floor(client.player.getZ()),
        }));

        // Clear the space above the stage, four layers at a time.
        for (int y = 0; y <= 16; y += 4) {
            // Effectively final copy of y for the lambda. Layers 0, 4, 8, 12 and 16 each clear
            // four blocks, so air spans origin y to y+19 over a 41 by 39 footprint.
            int yy = y;
            steps.add(once(client -> client.player.connection.sendCommand(String.format(
                "fill %d %d %d %d %d %d air",
                origin[0] - 20, origin[1] + yy, origin[2] - 14,
                origin[0] + 20, origin[1] + yy + 3, origin[2] + 24
            ))));
        }

        // Grass floor for the stage.
        steps.add(once(client -> client.player.connection.sendCommand(String.format(
            "fill %d %d %d %d %d %d grass_block",
            origin[0] - 20, origin[1] - 1, origin[2] - 14,
            origin[0] + 20, origin[1] - 1, origin[2] + 24
        ))));

        // Scatter grass and flowers, keeping clear of the area where the items lie.
        Random r = new Random(3);
        // Short grass appears three times in eight, weighting the scatter toward it. The fixed
        // seed 3 on r makes every draw below repeat across runs, including the flora, ores, rubble
        // and both item piles. Adding or reordering draws shifts every later placement.
        String[] flora = {"short_grass", "short_grass", "short_grass", "poppy", "dandelion", "azure_bluet", "cornflower", "oxeye_daisy"};
        for (int i = 0; i < 140; i++) {
            // x spans -18 to 18 and z spans -12 to 21, all on the grass floor.
            int x = r.nextInt(37) - 18;
            int z = r.nextInt(34) - 12;
            // Skips the item area at x -8..8, z 1..8. Skipped passes still consume two draws, and
            // repeated spots overwrite, so at most 140 plants are placed.
            if (Math.abs(x) <= 8 && z >= 1 && z <= 8) continue;
            String f = flora[r.nextInt(flora.length)];
            steps.add(once(client -> client.player.connection.sendCommand(String.format(
                "setblock %d %d %d %s", origin[0] + x, origin[1], origin[2] + z, f))));
        }

        // Trees behind the stage.
        int[][] trees = {{-10, 13}, {-4, 16}, {3, 14}, {9, 12}, {14, 17}, {-15, 9}, {16, 8}};
        for (int[] t : trees) {
            // Parity picks the tree: {-4, 16} sums to 12, giving oak, while {9, 12} sums to 21,
            // giving birch. A negative odd sum yields -1, which also falls to birch.
            String kind = (t[0] + t[1]) % 2 == 0 ? "oak" : "birch";
            steps.add(once(client -> client.player.connection.sendCommand(String.format(
                "place feature minecraft:%s %d %d %d", kind, origin[0] + t[0], origin[1], origin[2] + t[1]))));
        }
        // The HUD stays hidden until hud(true) before the key-toggle frames.
        steps.add(hud(false));
        steps.add(wait(20));

        // A cave off to the side: a stone block with a hollow tunnel inside.
        int cx = 60;
        steps.add(once(client -> client.player.connection.sendCommand(String.format(
            "fill %d %d %d %d %d %d stone",
            origin[0] + cx - 6, origin[1] - 2, origin[2] - 4,
            origin[0] + cx + 6, origin[1] + 6, origin[2] + 24
        ))));
        // Hollows x -4..4, y 0..4, z -2..22 inside the stone box x -6..6, y -2..6, z -4..24. This
        // leaves walls, floor and ceiling two blocks thick.
        steps.add(once(client -> client.player.connection.sendCommand(String.format(
            "fill %d %d %d %d %d %d air",
            origin[0] + cx - 4, origin[1], origin[2] - 2,
            origin[0] + cx + 4, origin[1] + 4, origin[2] + 22
        ))));
        // Ores and stone variants in the walls.
        String[] ores = {"coal_ore", "coal_ore", "iron_ore", "copper_ore", "andesite", "gravel", "tuff", "tuff"};
        for (int i = 0; i < 70; i++) {
            // Ores go on the inner wall layer at x -5 or 5, with y 0..4 and z -2..22 matching the
            // tunnel.
            int side = r.nextBoolean() ? -5 : 5;
            int y = r.nextInt(5);
            int z = r.nextInt(25) - 2;
            String b = ores[r.nextInt(ores.length)];
            steps.add(once(client -> client.player.connection.sendCommand(String.format(
                "setblock %d %d %d %s", origin[0] + cx + side, origin[1] + y, origin[2] + z, b))));
        }
        // Rubble on the floor.
        for (int i = 0; i < 18; i++) {
            // Rubble lands at x -4, -3, 3 or 4, next to the walls, leaving the middle of the
            // tunnel free.
            int x = r.nextBoolean() ? -4 + r.nextInt(2) : 3 + r.nextInt(2);
            int z = r.nextInt(20);
            String b = i % 3 == 0 ? "gravel" : "cobblestone";
            steps.add(once(client -> client.player.connection.sendCommand(String.format(
                "setblock %d %d %d %s", origin[0] + cx + x, origin[1], origin[2] + z, b))));
        }
        // Wall torches along both sides.
        int[][] tochas = {{-3, 0, 1}, {3, 5, -1}, {-3, 10, 1}, {3, 17, -1}};
        for (int[] t : tochas) {
            // t holds x, z and a direction sign, and the x is nudged one block inward. So {-3, 0,
            // 1} places at x -4 facing east against the wall at -5, and {3, 5, -1} at x 4 facing
            // west.
            steps.add(once(client -> client.player.connection.sendCommand(String.format(
                "setblock %d %d %d wall_torch[facing=%s]",
                origin[0] + cx + t[0] + (t[2] > 0 ? -1 : 1), origin[1] + 2, origin[2] + t[1], t[2] > 0 ? "east" : "west"))));
        }
        // A pile of dropped items: the valuable ones first, then junk.
        String[] death = {"minecraft:diamond_pickaxe", "minecraft:diamond", "minecraft:iron_sword",
            "minecraft:diamond", "minecraft:golden_apple", "minecraft:emerald", "minecraft:enchanted_book"};
        String[] lixo = {"minecraft:cobblestone", "minecraft:dirt", "minecraft:gravel", "minecraft:rotten_flesh",
            "minecraft:bread", "minecraft:torch", "minecraft:coal", "minecraft:andesite", "minecraft:bone",
            "minecraft:string", "minecraft:raw_iron", "minecraft:cobbled_deepslate"};
        for (int i = 0; i < 34; i++) {
            // The first seven items come from death; the remaining 27 cycle through lixo by i %
            // 12.
            String id = i < death.length ? death[i] : lixo[i % lixo.length];
            // Scatters over a 4.4 by 3.5 patch centred on the tunnel at z 13 to 16.5, the point
            // both cave shots aim at.
            double x = cx - 2.2 + r.nextDouble() * 4.4;
            double z = 13.0 + r.nextDouble() * 3.5;
            summon(x, z, id);
        }
        steps.add(command("time set 18000"));
        // The cave first without beams, then with them.
        steps.add(beams(false));
        steps.add(gamma(0.7));
        steps.add(wait(40));
        // Dollies from z 1.0 to 6.9 over 60 frames, always aimed at the pile at z 14.5.
        frames("00a-caverna", 60, f -> cam(cx - 0.3 + f * 0.005, 1.7, 1.0 + f * 0.10, cx, 0.3, 14.5));

        steps.add(beams(true));
        steps.add(gamma(0.5));
        steps.add(wait(10));
        // Sways sideways by sin over 0 to 1.2 radians, up to about 1.12 blocks. At the same time
        // it drops from y 1.7 to 1.464 and moves from z 7.0 to 9.95.
        frames("00b-caverna", 60, f -> cam(cx - 0.0 + Math.sin(f / 59.0 * 1.2) * 1.2, 1.7 - f * 0.004, 7.0 + f * 0.05, cx, 0.3, 14.5));

        steps.add(command("kill @e[type=item]"));

        steps.add(command("time set 18000"));
        steps.add(beams(false));
        steps.add(gamma(0.0));

        String[] drop = {"minecraft:diamond", "minecraft:rotten_flesh", "minecraft:bone", "minecraft:emerald", "minecraft:string"};
        for (int i = 0; i < drop.length; i++) {
            // Five items across x -2..2, alternating z 4 and 5.
            summon(-2 + i, 4 + i % 2, drop[i]);
        }
        // Let the items spawn and settle before shooting.
        steps.add(wait(40));

        // Pans along x with the target kept 2 blocks ahead in x, so the viewing angle stays
        // constant.
        frames("01-escuro", 50, f -> cam(-3 + f * 0.05, 2.0, 0.5, -3 + f * 0.05 + 2.0, 0.4, 5.0));

        steps.add(beams(true));
        steps.add(gamma(0.6));
        steps.add(wait(20));
        frames("02-acende", 45, f -> cam(-0.5 + f * 0.01, 2.0 - f * 0.004, 0.5 + f * 0.03, 0.0, 0.4, 4.5));

        // A single diamond, orbited up close.
        steps.add(command("kill @e[type=item]"));
        summon(0.0, 5.0, "minecraft:diamond");
        steps.add(gamma(1.0));
        steps.add(wait(30));
        // Sweeps from -60 to 20 degrees at radius 1.9 around the diamond at (0, 5). The first
        // frame sits at x -1.645, z 4.05.
        orbit("03-macro", 55, 0.0, 5.0, 1.9, 1.0, 0.5, -60, 20);

        steps.add(command("kill @e[type=item]"));
        steps.add(command("time set 12300"));
        for (int i = 0; i < ROW.length; i++) {
            // Seven items at x -6, -4, ..., 6, all at z 4.5.
            summon(-6 + i * 2, 4.5, ROW[i]);
        }
        steps.add(wait(40));
        frames("04-fileira", 70, f -> cam(-7 + f * 0.1, 1.6, 1.6, -7 + f * 0.1 + 1.5, 0.6, 4.5));

        String[] nomes = {"05-util", "06-raro", "07-epico", "08-lendario"};
        // These x values single out ROW[1], ROW[2], ROW[4] and ROW[5]. Each orbit's arc shifts by
        // 10 degrees, from -35..15 for the first to -5..45 for the last.
        int[] xs = {-4, -2, 2, 4};
        for (int k = 0; k < nomes.length; k++) {
            orbit(nomes[k], 35, xs[k], 4.5, 1.7, 0.9, 0.5, -35 + k * 10, 15 + k * 10);
        }

        // A mixed pile of loot and junk.
        steps.add(command("kill @e[type=item]"));
        steps.add(command("time set 12800"));
        steps.add(gamma(0.8));
        for (int i = 0; i < 26; i++) {
            // Seven loot items, one of each, end up among 19 junk items.
            String id = (i % 4 == 0) ? LOOT[(i / 4) % LOOT.length] : JUNK[i % JUNK.length];
            double x = -2.5 + r.nextDouble() * 5.0;
            double z = 3.0 + r.nextDouble() * 3.5;
            summon(x, z, id);
        }
        steps.add(wait(40));
        // Rises from y 1.2 to 3.9 while backing from z 0.6 to -0.48.
        frames("09-pilha", 55, f -> cam(0.0, 1.2 + f * 0.05, 0.6 - f * 0.02, 0.0, 0.2, 4.7));

        // Toggle the motes twice with the HUD visible.
        steps.add(hud(true));
        // Empties chat so earlier lines are absent from the HUD frames.
        steps.add(once(client -> client.gui.getChat().clearMessages(false)));
        frames("10a-tecla", 20, f -> cam(0.0, 3.6, -0.5, 0.0, 0.2, 4.7));
        // With the camera fixed, 10a, 10b and 10c show before, after the first and after the
        // second toggle.
        steps.add(once(Motes::toggle));
        frames("10b-tecla", 25, f -> cam(0.0, 3.6, -0.5, 0.0, 0.2, 4.7));
        steps.add(once(Motes::toggle));
        frames("10c-tecla", 25, f -> cam(0.0, 3.6, -0.5, 0.0, 0.2, 4.7));

        steps.add(hud(false));
        steps.add(command("kill @e[type=item]"));
        steps.add(command("time set 12000"));
        for (int i = 0; i < ROW.length; i++) {
            summon(-6 + i * 2, 4.5, ROW[i]);
        }

        steps.add(wait(40));
        frames("11-final", 60, f -> cam(0.0, 1.8 + f * 0.035, -2.5 - f * 0.05, 0.0, 0.8, 4.5));

        steps.add(gamma(0.5));
        steps.add(command("time set 6000"));
        steps.add(wait(10));
        // Ends the run by stopping the client.
        steps.add(once(Minecraft::stop));

        // Registered last, so the first tick already sees the complete queue.
        ClientTickEvents.END_CLIENT_TICK.register(VideoRecorder::tick);
    }

    private static Step hud(boolean visible) {
        return once(client -> {
            // hideGui hides the HUD, so a visible HUD is hideGui false.
            client.options.hideGui = !visible;
        });
    }

    /**
     * An unfinished step is simply retried next tick, and an empty queue makes this a no-op.
     * Resetting waited here, not inside wait, is what lets back-to-back wait steps each count from
     * zero.
     */
    private static void tick(Minecraft client) {
        Step step = steps.peek();
        if (step != null && step.tick(client)) {
            steps.poll();
            waited = 0;
        }
    }

    /**
     * Adds 0.5 to x and z to centre on the block and subtracts EYE from both y values. Locale.ROOT
     * keeps '.' as the decimal separator, so the command parses under any default locale.
     */
    private static Step cam(double x, double y, double z, double tx, double ty, double tz) {
        return once(client -> client.player.connection.sendCommand(String.format(Locale.ROOT,
            "tp @s %.3f %.3f %.3f facing %.3f %.3f %.3f",
            origin[0] + x + 0.5, origin[1] + y - EYE, origin[2] + z + 0.5,
            origin[0] + tx + 0.5, origin[1] + ty - EYE, origin[2] + tz + 0.5)));
    }

    /**
     * Each frame is three steps, and so three client ticks: move, one idle tick, screenshot. For
     * example, frame 7 of 01-escuro is saved as video-01-escuro-007.
     */
    private static void frames(String shot, int n, IntFunction<Step> move) {
        for (int i = 0; i < n; i++) {
            steps.add(move.apply(i));
            // Give the teleport a tick to take effect before the screenshot.
            steps.add(wait(1));
            steps.add(shot(String.format("video-%s-%03d", shot, i)));
        }
    }

    private static void orbit(String shot, int n, double cx, double cz, double r, double y, double ty, double a0, double a1) {
        frames(shot, n, i -> {
            // Linear interpolation puts frame 0 at a0 and frame n - 1 exactly at a1. n must be at
            // least 2, since n - 1 is the divisor.
            double a = Math.toRadians(a0 + (a1 - a0) * i / (n - 1));
            // At angle 0 the camera sits r blocks on the negative z side of the centre, and
            // positive angles swing it toward positive x.
            return cam(cx + Math.sin(a) * r, y, cz - Math.cos(a) * r, cx, ty, cz);
        });
    }

    /**
     * Items appear 0.2 above origin y at block-centred x and z. PickupDelay 32767 and Age -32768
     * are the item values that disable pickup and despawning.
     */
    private static void summon(double x, double z, String id) {
        steps.add(once(client -> client.player.connection.sendCommand(String.format(Locale.ROOT,
            "summon item %.3f %.3f %.3f {Item:{id:\"%s\",count:1},PickupDelay:32767,Age:-32768}",
            origin[0] + x + 0.5, origin[1] + 0.2, origin[2] + z + 0.5, id))));
    }

    private static Step gamma(double g) {
        return once(client -> client.options.gamma().set(g));
    }

    private static Step beams(boolean on) {
        // Writes the static Beams.enabled flag when the step runs, not when it is queued.
        return once(client -> Beams.enabled = on);
    }

    private static Step wait(int ticks) {
        // Pre-increment makes wait(1) finish on its first tick and wait(40) on its fortieth.
        return client -> ++waited >= ticks;
    }

    private static Step once(Consumer<Minecraft> action) {
        // Runs the action once and finishes in the same tick, so every queued action costs exactly
        // one tick.
        return client -> {
            action.accept(client);
            return true;
        };
    }

    private static Step command(String command) {
        return once(client -> client.player.connection.sendCommand(command));
    }

    private static Step shot(String name) {
        // Writes name.png from the main render target into the game directory and discards the
        // completion message.
        return once(client -> Screenshot.grab(client.gameDirectory, name + ".png", client.getMainRenderTarget(), message -> {}));
    }

    private interface Step {
        /** @return {@code true} when the step is done and the queue may advance. */
        boolean tick(Minecraft client);
    }
}
