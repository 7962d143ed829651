package dev.brilemex.beams;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

import org.joml.Vector3f;

/**
 * Coloured dust rising around dropped items that get a beam.
 */
public final class Motes {

	/** The particles spawned here; weakly held so finished particles drop out. */
	private static final Set<Particle> glowing = Collections.newSetFromMap(new WeakHashMap<>());
	private static final RandomSource random = RandomSource.create();
	private static final double MOTE_RANGE = 24;

	private Motes() {}

	/** @return whether the particle was spawned here. */
	public static boolean glows(Particle p) {
		return glowing.contains(p);
	}

	/** Called by the loaders' keybinding. */
	public static void toggle(Minecraft client) {
		// The same flag gates colourFor, so beams and motes switch together.
		Beams.enabled = !Beams.enabled;
		client.gui.setOverlayMessage(
				Component.translatable(Beams.enabled ? "message.brilemex_beams.on" : "message.brilemex_beams.off"), false);
	}

	public static void tick(Minecraft client) {
		// Nothing is spawned while the game is paused.
		if (client.level == null || client.player == null || client.isPaused() || !Beams.enabled) {
			return;
		}
		// About one item in five gets a mote each tick, with a cap on motes per tick.
		int spawned = 0;
		for (Entity entity : client.level.entitiesForRendering()) {
			// The cap check uses > 24, so up to 25 motes can spawn in one tick.
			if (!(entity instanceof ItemEntity item) || spawned > 24 || random.nextInt(5) != 0) {
				continue;
			}
			double d = item.distanceToSqr(client.player);
			// Both this limit and the config range in colourFor apply, so the smaller one wins.
			if (d > MOTE_RANGE * MOTE_RANGE) {
				continue;
			}
			int colour = Beams.colourFor(item.getItem(), d);
			if (colour == 0) {
				continue;
			}
			// Spawn on a ring around the item rather than on its axis.
			double angle = random.nextDouble() * Math.PI * 2;
			double radius = 0.2 + random.nextDouble() * 0.25;
			// The RGB bytes become 0 to 1 floats: 0x3fa9ff gives about (0.25, 0.66, 1.0).
			Particle p = client.particleEngine.createParticle(
					new DustParticleOptions(new Vector3f(
							((colour >> 16) & 0xff) / 255f, ((colour >> 8) & 0xff) / 255f, (colour & 0xff) / 255f),
							0.55f), item.getX() + Math.cos(angle) * radius, item.getY() + 0.05 + random.nextDouble() * 0.2,
					item.getZ() + Math.sin(angle) * radius, 0, 0.03, 0);
			// A null particle spawned nothing, so it is neither tracked nor counted.
			if (p != null) {
				// Lifetime is 24 to 35 ticks.
				p.setLifetime(24 + random.nextInt(12));
				glowing.add(p);
				spawned++;
			}
		}
	}
}
