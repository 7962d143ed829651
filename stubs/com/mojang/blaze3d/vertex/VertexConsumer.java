// Stand-in for Minecraft's VertexConsumer (host program, not rebuilt).
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);

	/** Places the vertex through the pose, as the game does. */
	default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
		Vector3f v = pose.pose().transformPosition(x, y, z, new Vector3f());
		return addVertex(v.x, v.y, v.z);
	}

	VertexConsumer setColor(int argb);

	VertexConsumer setUv(float u, float v);

	VertexConsumer setOverlay(int overlay);

	VertexConsumer setLight(int light);

	VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z);
}
