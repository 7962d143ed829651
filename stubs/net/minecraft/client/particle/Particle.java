// Stand-in for Minecraft's Particle (host program, not rebuilt): it moves, ages and dies at its lifetime.
package net.minecraft.client.particle;

public class Particle {
	protected double x, y, z;
	protected final double xd, yd, zd;
	protected float rCol = 1, gCol = 1, bCol = 1;
	protected int age;
	protected int lifetime = 20;
	private boolean removed;

	public Particle(double x, double y, double z, double xd, double yd, double zd) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.xd = xd;
		this.yd = yd;
		this.zd = zd;
	}

	public void setLifetime(int lifetime) {
		this.lifetime = lifetime;
	}

	public void setColor(float r, float g, float b) {
		rCol = r;
		gCol = g;
		bCol = b;
	}

	public void tick() {
		x += xd;
		y += yd;
		z += zd;
		if (age++ >= lifetime) {
			removed = true;
		}
	}

	public boolean isAlive() {
		return !removed;
	}

	/** The stand-in world has no light engine, so a particle is unlit (packed light 0). */
	public int getLightColor(float partialTick) {
		return 0;
	}
}
