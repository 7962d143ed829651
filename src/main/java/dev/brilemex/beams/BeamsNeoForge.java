/*
 * Client-only entry point. The constructor loads the config before anything reads it and registers
 * the toggle key on the mod bus. Each client tick, it then handles key presses before spawning
 * motes, and it drives the demo only when the system property is set.
 */
package dev.brilemex.beams;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * NeoForge entry point: loads the config, registers the toggle key and drives the motes every
 * client tick.
 */
@Mod(value = Beams.MOD_ID, dist = Dist.CLIENT)
public final class BeamsNeoForge {

	public BeamsNeoForge(IEventBus modBus) {
		BeamConfig.load(FMLPaths.CONFIGDIR.get());

		modBus.addListener((RegisterKeyMappingsEvent e) -> e.register(Beams.KEY));

		NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post e) -> {
			Minecraft client = Minecraft.getInstance();
			// Drains every press queued since the last tick, and each press flips the state, so
			// two presses in one tick cancel out.
			while (Beams.KEY.consumeClick()) {
				Motes.toggle(client);
			}
			Motes.tick(client);
		});

		if (DemoRecorder.enabled()) {
			DemoRecorder.install();
			NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post e) -> DemoRecorder.tick(Minecraft.getInstance()));
		}
	}
}
