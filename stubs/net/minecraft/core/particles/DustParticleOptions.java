// Stand-in for Minecraft's DustParticleOptions (host program, not rebuilt). Particles are not drawn, so
// only the colour is kept.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
	private final Vector3f color;

	public DustParticleOptions(Vector3f color, float scale) {
		this.color = color;
	}

	public Vector3f getColor() {
		return color;
	}
}
