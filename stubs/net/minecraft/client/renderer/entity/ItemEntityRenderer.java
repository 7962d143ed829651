// Stand-in for Minecraft's ItemEntityRenderer (host program, not rebuilt).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityRenderer {
	public void extractRenderState(ItemEntity entity, ItemEntityRenderState state, float partialTick) {
		state.x = entity.getX();
		state.y = entity.getY();
		state.z = entity.getZ();
		state.ageInTicks = entity.tickCount + partialTick;
		// The camera is the player's eye.
		state.distanceToCameraSq = entity.distanceToSqr(Minecraft.getInstance().player);
	}

	/** Drawing the item's own model is the game renderer's, which is not rebuilt. */
	public void render(ItemEntityRenderState state, PoseStack pose, MultiBufferSource buffers, int packedLight) {
	}
}
