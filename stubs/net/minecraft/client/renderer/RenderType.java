// Stand-in for Minecraft's RenderType (host program; the renderer is not rebuilt): the texture it draws with.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture, boolean translucent) {
	public static RenderType beaconBeam(ResourceLocation texture, boolean translucent) {
		return new RenderType(texture, translucent);
	}
}
