// Stand-in for Minecraft's Entity (host program, not rebuilt): a position and an age in ticks. Nothing
// moves it, since the game server is not rebuilt.
package net.minecraft.world.entity;

public class Entity {
	private final double x;
	private final double y;
	private final double z;
	public int tickCount;

	public Entity(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double distanceToSqr(Entity other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}
}
