package dev.brilemex.beams.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.brilemex.beams.BeamHolder;
import dev.brilemex.beams.Beams;
import dev.brilemex.beams.SoftBeam;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Picks each item entity's beam colour when its render state is filled, and draws the beam under the item.
 */
@Mixin(ItemEntityRenderer.class)
abstract class ItemEntityRendererMixin {
    /**
     * TAIL runs this once the vanilla state is filled, so the distance and age are already set.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/item/ItemEntity;"
            + "Lnet/minecraft/client/renderer/entity/state/ItemEntityRenderState;F)V", at = @At("TAIL"))
    private void brilemex_beams$extract(ItemEntity entity, ItemEntityRenderState state, float partialTick, CallbackInfo ci) {
        BeamHolder holder = (BeamHolder) state;
        holder.brilemex_beams$setColour(Beams.colourFor(entity.getItem(), state.distanceToCameraSq));
        holder.brilemex_beams$setTime(state.ageInTicks);
    }

    /**
     * HEAD draws the beam with the pose still at the item, on the ground.
     */
    @Inject(method = "render(Lnet/minecraft/client/renderer/entity/state/ItemEntityRenderState;"
            + "Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("HEAD"))
    private void brilemex_beams$render(ItemEntityRenderState state, PoseStack pose, MultiBufferSource buffers, int light,
            CallbackInfo ci) {
        BeamHolder holder = (BeamHolder) state;
        if (holder.brilemex_beams$colour() != 0) {
            SoftBeam.render(pose, buffers, holder.brilemex_beams$colour(), holder.brilemex_beams$time());
        }
    }
}
