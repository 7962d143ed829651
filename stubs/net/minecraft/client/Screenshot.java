// Stand-in for Minecraft's Screenshot (host program; the renderer is not rebuilt): writes a blank PNG of
// the render target's size to <game dir>/screenshots/<name>.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import launcher.Launch;

import net.minecraft.network.chat.Component;

public final class Screenshot {
	private Screenshot() {}

	public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> messageConsumer) {
		File file = new File(new File(gameDirectory, "screenshots"), name);
		try {
			file.getParentFile().mkdirs();
			ImageIO.write(new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_RGB), "png", file);
			Launch.log("screenshot: " + name + (Minecraft.getInstance().options.hideGui ? " (hud hidden)" : " (hud shown)"));
			messageConsumer.accept(Component.literal("Saved screenshot as " + name));
		} catch (IOException e) {
			messageConsumer.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
		}
	}
}
