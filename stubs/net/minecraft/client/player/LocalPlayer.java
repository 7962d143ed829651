// Stand-in for Minecraft's LocalPlayer (host program, not rebuilt): the camera's place.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {
	public final ClientPacketListener connection = new ClientPacketListener();

	public LocalPlayer(double x, double y, double z) {
		super(x, y, z);
	}
}
