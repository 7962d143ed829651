// Stand-in for the game's main class (host program, not rebuilt): starts the mod through its loader's start
// class, then runs the client over the scene, a tick loop with a render pass each tick, and writes what
// happens to the transcript.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import launcher.Launch;
import launcher.Scene;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Main {
	private Main() {}

	/**
	 * The game's Main has no such method; it starts from main(String[]) and runs the real client
	 * loop, not a scripted scene.
	 */
	public static void run(String loader, String modId, String start, Scene scene, File gameDirectory) throws Exception {
		Minecraft client = new Minecraft(gameDirectory);
		Language.load(modId);
		client.level = new ClientLevel();
		client.player = new LocalPlayer(scene.player[0], scene.player[1], scene.player[2]);
		for (Scene.Item item : scene.items) {
			Component name = item.name == null ? null
					: Component.literal(item.name).withStyle(ChatFormatting.valueOf(item.colour.toUpperCase(Locale.ROOT)));
			client.level.addEntity(new ItemEntity(item.pos[0], item.pos[1], item.pos[2], new ItemStack(
					BuiltInRegistries.ITEM.getValue(ResourceLocation.parse(item.id)), 1, Rarity.valueOf(item.rarity), item.enchanted, name)));
		}

		Runnable tickEvent;
		if (loader.equals("fabric")) {
			((ClientModInitializer) Class.forName(start).getConstructor().newInstance()).onInitializeClient();
			tickEvent = () -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		} else {
			IEventBus modBus = BusBuilder.builder().build();
			// FML also accepts mod constructors taking a ModContainer or Dist, but only a single
			// IEventBus parameter is looked up here.
			Class.forName(start).getConstructor(IEventBus.class).newInstance(modBus);
			modBus.post(new RegisterKeyMappingsEvent(client.options));
			tickEvent = () -> NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		}
		for (KeyMapping key : client.options.keyMappings) {
			Launch.log("key registered: " + Language.get(key.getName()) + " (" + key.getName() + ") in "
					+ Language.get(key.getCategory()));
		}

		int tick = 0;
		// The game's loop runs until the client stops; here it also ends after the scene's tick
		// count.
		for (; tick < scene.ticks && client.isRunning(); tick++) {
			for (Scene.Press press : scene.presses) {
				if (press.tick == tick) {
					Launch.log("tick " + tick + ": press " + press.key);
					client.options.keyMappings.stream().filter(key -> key.getName().equals(press.key)).forEach(KeyMapping::click);
				}
			}
			client.tick();
			tickEvent.run();
			render(client, tick);
		}
		Launch.log((client.isRunning() ? "scene ended" : "client stopped") + " after " + tick + " ticks");
	}

	/** Draws each item entity into its own recording buffers, and asks each live particle for its light. */
	private static void render(Minecraft client, int tick) {
		ItemEntityRenderer renderer = new ItemEntityRenderer();
		StringBuilder line = new StringBuilder();
		for (Entity entity : client.level.entitiesForRendering()) {
			if (!(entity instanceof ItemEntity item)) {
				continue;
			}
			ItemEntityRenderState state = new ItemEntityRenderState();
			renderer.extractRenderState(item, state, 0);
			PoseStack pose = new PoseStack();
			pose.translate(state.x - client.player.getX(), state.y - client.player.getY(), state.z - client.player.getZ());
			MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
			// The game passes each entity's packed light from the world; here every item gets full
			// bright.
			renderer.render(state, pose, buffers, LightTexture.FULL_BRIGHT);
			if (buffers.buffers.isEmpty()) {
				continue;
			}
			int vertices = 0;
			int colour = 0;
			StringBuilder textures = new StringBuilder();
			for (Map.Entry<RenderType, BufferBuilder> drawn : buffers.buffers.entrySet()) {
				ResourceLocation texture = drawn.getKey().texture();
				boolean found = Main.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
				textures.append(textures.length() == 0 ? "" : ", ").append(texture.path().substring(texture.path().lastIndexOf('/') + 1))
						.append(found ? " found" : " missing");
				vertices += drawn.getValue().vertices.size();
				colour = drawn.getValue().colour;
			}
			ItemStack stack = item.getItem();
			line.append(String.format("; beam %s #%06x %d vertices (%s)", BuiltInRegistries.ITEM.getKey(stack.getItem()),
					colour & 0xffffff, vertices, textures));
		}
		int motes = client.particleEngine.particles.size();
		long bright = client.particleEngine.particles.stream().filter(p -> p.getLightColor(0) == LightTexture.FULL_BRIGHT).count();
		if (line.length() > 0 || motes > 0) {
			Launch.log("tick " + tick + line + "; motes " + motes + ", " + bright + " full-bright");
		}
	}
}
