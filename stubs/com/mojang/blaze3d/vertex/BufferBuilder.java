// Stand-in for Minecraft's BufferBuilder (host program; the renderer is not rebuilt): it records each
// vertex's position and the colour given, and keeps nothing else.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
	public final List<Vector3f> vertices = new ArrayList<>();
	public int colour;

	@Override
	public VertexConsumer addVertex(float x, float y, float z) {
		vertices.add(new Vector3f(x, y, z));
		return this;
	}

	@Override
	public VertexConsumer setColor(int argb) {
		colour = argb;
		return this;
	}

	@Override
	public VertexConsumer setUv(float u, float v) {
		return this;
	}

	@Override
	public VertexConsumer setOverlay(int overlay) {
		return this;
	}

	@Override
	public VertexConsumer setLight(int light) {
		return this;
	}

	@Override
	public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
		return this;
	}
}
