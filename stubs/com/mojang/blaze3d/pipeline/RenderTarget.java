// Stand-in for Minecraft's RenderTarget (host program, not rebuilt): a frame's size, nothing drawn.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
	public final int width;
	public final int height;

	public RenderTarget(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
