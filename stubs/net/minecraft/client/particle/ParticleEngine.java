// Stand-in for Minecraft's ParticleEngine (host program, not rebuilt): the live particles.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
	public final List<Particle> particles = new ArrayList<>();

	/**
	 * Every options type yields a particle here; the game gives null for unregistered types.
	 */
	public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		Particle particle = new Particle(x, y, z, xd, yd, zd);
		if (options instanceof DustParticleOptions dust) {
			particle.setColor(dust.getColor().x, dust.getColor().y, dust.getColor().z);
		}
		particles.add(particle);
		return particle;
	}

	public void tick() {
		particles.forEach(Particle::tick);
		particles.removeIf(particle -> !particle.isAlive());
	}
}
