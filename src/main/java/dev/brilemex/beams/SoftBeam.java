package dev.brilemex.beams;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * A soft beam: a column of textured planes fading from the bottom to transparent at the top,
 * standing on a pulsing halo disc on the ground.
 */
public final class SoftBeam {

	private static final ResourceLocation BEAM = ResourceLocation.fromNamespaceAndPath("brilemex_beams", "textures/misc/beam_soft.png");
	private static final ResourceLocation HALO = ResourceLocation.fromNamespaceAndPath("brilemex_beams", "textures/misc/halo.png");
	private static final int FULL_BRIGHT = 0xF000F0;

	private SoftBeam() {}

	/**
	 * Draw a beam at the current pose origin (standing ON the surface).
	 */
	public static void render(PoseStack pose, MultiBufferSource buffers, int colour, float time) {
		BeamConfig cfg = BeamConfig.get();
		// Alpha is dropped here, because vertex() puts each vertex's own alpha into the top byte.
		int rgb = colour & 0x00ffffff;
		float height = cfg.height;
		float base = 0.22f * cfg.width;
		// The offset grows more negative over time, which scrolls the texture along the beam.
		float scroll = -time * 0.02f;
		// pulse stays in 0 to 1, with a period of about 78.5 time units (2π / 0.08).
		float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.08f);

		PoseStack.Pose p = pose.last();
		VertexConsumer vc = buffers.getBuffer(RenderType.beaconBeam(BEAM, true));

		// Three crossed outer planes with a scrolling texture, opaque at the base, fading with height.
		for (int i = 0; i < 3; i++) {
			// The planes sit at 0°, 60° and 120°, making a six-pointed star from above. At width 1
			// each one spans 0.44 blocks.
			double a = Math.PI * i / 3.0;
			plane(p, vc, (float) Math.cos(a) * base, (float) Math.sin(a) * base, height, rgb, 150, scroll);
		}
		// Two narrower, shorter and brighter inner planes form the core.
		for (int i = 0; i < 2; i++) {
			// These sit at 45° and 135°, between the outer planes, at 0.35 of the outer
			// half-width.
			double a = Math.PI / 4 + Math.PI * i / 2.0;
			plane(p, vc, (float) Math.cos(a) * base * 0.35f, (float) Math.sin(a) * base * 0.35f, height * 0.75f, rgb,
					210, scroll * 1.6f);
		}

		// The halo disc on the ground, pulsing in size and brightness, drawn from both sides.
		{
			VertexConsumer dc = buffers.getBuffer(RenderType.beaconBeam(HALO, true));
			// The radius ranges over 0.42 to 0.47 and the alpha over 95 to 155.
			float r = 0.42f + 0.05f * pulse;
			int a = (int) (95 + 60 * pulse);
			// Lifted slightly so the disc doesn't z-fight with the block top.
			float y = 0.02f;
			vertex(p, dc, -r, y, -r, rgb, a, 0, 0);
			vertex(p, dc, -r, y, r, rgb, a, 0, 1);
			vertex(p, dc, r, y, r, rgb, a, 1, 1);
			vertex(p, dc, r, y, -r, rgb, a, 1, 0);
			// The same quad in reverse order, so it shows from below as well.
			vertex(p, dc, r, y, -r, rgb, a, 1, 0);
			vertex(p, dc, r, y, r, rgb, a, 1, 1);
			vertex(p, dc, -r, y, r, rgb, a, 0, 1);
			vertex(p, dc, -r, y, -r, rgb, a, 0, 0);
		}
	}

	/** One vertical plane, gradient bottom→top from opaque to transparent. */
	private static void plane(PoseStack.Pose p, VertexConsumer vc, float dx, float dz, float height, int rgb,
			int bottomAlpha, float scroll) {
		float v0 = scroll;
		// The texture repeats 0.35 times per block: a 3-block beam covers 1.05 repeats.
		float v1 = scroll + height * 0.35f;
		// Bottom vertices take v1 and top vertices take v0, so the texture runs upward along the
		// plane.
		vertex(p, vc, -dx, 0, -dz, rgb, bottomAlpha, 0, v1);
		vertex(p, vc, dx, 0, dz, rgb, bottomAlpha, 1, v1);
		vertex(p, vc, dx, height, dz, rgb, 0, 1, v0);
		vertex(p, vc, -dx, height, -dz, rgb, 0, 0, v0);
		// Both windings, so the plane shows from either side.
		vertex(p, vc, -dx, height, -dz, rgb, 0, 0, v0);
		vertex(p, vc, dx, height, dz, rgb, 0, 1, v0);
		vertex(p, vc, dx, 0, dz, rgb, bottomAlpha, 1, v1);
		vertex(p, vc, -dx, 0, -dz, rgb, bottomAlpha, 0, v1);
	}

	private static void vertex(PoseStack.Pose p, VertexConsumer vc, float x, float y, float z, int rgb, int alpha,
			float u, float v) {
		// alpha must stay within 0 to 255 to fit the top byte. FULL_BRIGHT is maximum packed
		// light, so the beam ignores darkness.
		vc.addVertex(p, x, y, z).setColor((alpha << 24) | rgb).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY)
				.setLight(FULL_BRIGHT).setNormal(p, 0, 1, 0);
	}

}
