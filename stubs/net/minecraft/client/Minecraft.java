// Stand-in for Minecraft's client (host program, not rebuilt): the state the mod reads, and the tick.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	private static Minecraft instance;

	public final File gameDirectory;
	public final Options options = new Options();
	public final Gui gui = new Gui();
	public final ParticleEngine particleEngine = new ParticleEngine();
	public ClientLevel level;
	public LocalPlayer player;
	private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
	private final ToastComponent toasts = new ToastComponent();
	// The stand-in has no loading screen and no pause menu: these stay null and false.
	private Overlay overlay;
	private boolean pause;
	private boolean running = true;

	public Minecraft(File gameDirectory) {
		this.gameDirectory = gameDirectory;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public void tick() {
		particleEngine.tick();
		if (level != null) {
			level.tickEntities();
		}
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isPaused() {
		return pause;
	}

	public Overlay getOverlay() {
		return overlay;
	}

	public ToastComponent getToasts() {
		return toasts;
	}

	public RenderTarget getMainRenderTarget() {
		return mainRenderTarget;
	}
}
