/*
 * Mixin runs Motes.tick once per client tick.
 */
package dev.brilemex.beams.mixin;

import dev.brilemex.beams.Motes;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Advances the motes at the end of each client tick.
 */
@Mixin(Minecraft.class)
abstract class MinecraftMixin {
    /**
     * TAIL places the call before tick's final return, after the tick's other work.
     */
    @Inject (method = "tick()V", at = @At ("TAIL"))
    private void brilemex_beams$tick(CallbackInfo ci) {
        // The cast through Object compiles because this mixin is typed apart from Minecraft.
        Motes.tick((Minecraft) (Object) this);
    }
}
