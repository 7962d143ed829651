// Stand-in for Minecraft's PoseStack (host program, not rebuilt): one pose, moved by translate.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class PoseStack {
	private final Pose pose = new Pose();

	public void translate(double x, double y, double z) {
		pose.pose.translate((float) x, (float) y, (float) z);
	}

	public Pose last() {
		return pose;
	}

	public static final class Pose {
		private final Matrix4f pose = new Matrix4f();

		public Matrix4f pose() {
			return pose;
		}
	}
}
