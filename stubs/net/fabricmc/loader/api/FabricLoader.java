// Stand-in for Fabric Loader's FabricLoader (host program, not rebuilt).
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** &lt;game dir&gt;/config */
	public Path getConfigDir() {
		return Minecraft.getInstance().gameDirectory.toPath().resolve("config");
	}
}
