/*
 * Mixin adds two fields to every ItemEntityRenderState and implements BeamHolder over them, so
 * code that casts a render state to BeamHolder can write a colour and time and read them back
 * later.
 */
package dev.brilemex.beams.mixin;

import dev.brilemex.beams.BeamHolder;

import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Stores beam colour and time on item-entity render states.
 */
@Mixin(ItemEntityRenderState.class)
abstract class ItemEntityRenderStateMixin implements BeamHolder {
    @Unique
    private int brilemex_beams$colour;

    @Unique
    private float brilemex_beams$time;

    @Override
    public int brilemex_beams$colour() {
        return this.brilemex_beams$colour;
    }

    @Override
    public void brilemex_beams$setColour(int argb) {
        this.brilemex_beams$colour = argb;
    }

    @Override
    public float brilemex_beams$time() {
        return this.brilemex_beams$time;
    }

    @Override
    public void brilemex_beams$setTime(float time) {
        this.brilemex_beams$time = time;
    }
}
