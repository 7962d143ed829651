/*
 * Makes particles chosen by Motes.glows render at full brightness by hooking the start of
 * Particle.getLightColor and returning the full-bright value before the normal light lookup runs.
 */
package dev.brilemex.beams.mixin;

import dev.brilemex.beams.Motes;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.LightTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Particle.class)
abstract class ParticleMixin {

    @Inject(method = "getLightColor(F)I", at = @At("HEAD"), cancellable = true)
    private void brilemex_beams$glow(float partialTick, CallbackInfoReturnable<Integer> cir) {
        // The cast goes through Object because the mixin class is not a Particle subtype at
        // compile time.
        if (Motes.glows((Particle) (Object) this)) {
            // Setting a return value on a cancellable injection skips the original method body.
            cir.setReturnValue(LightTexture.FULL_BRIGHT);
        }
    }
}
