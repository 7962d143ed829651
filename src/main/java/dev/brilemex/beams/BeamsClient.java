/*
 * Client initialisation: loads BeamConfig from the config directory, registers Beams.KEY, and at
 * the end of each client tick toggles Motes for each buffered press. The demo and video recorders
 * are installed only when their own enabled checks pass.
 */
package dev.brilemex.beams;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;

public final class BeamsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BeamConfig.load(FabricLoader.getInstance().getConfigDir());
        KeyMappingHelper.registerKeyMapping(Beams.KEY);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every press queued since the last tick, so two quick presses toggle
            // twice.
            while (Beams.KEY.consumeClick()) {
                Motes.toggle(client);
            }
        });
        if (DemoRecorder.enabled()) {
            DemoRecorder.install();
            ClientTickEvents.END_CLIENT_TICK.register(DemoRecorder::tick);
        }
        if (VideoRecorder.enabled()) {
            VideoRecorder.install();
        }
    }
}
