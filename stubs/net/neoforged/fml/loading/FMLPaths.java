// Stand-in for FML's FMLPaths (host program, not rebuilt).
package net.neoforged.fml.loading;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public enum FMLPaths {
	CONFIGDIR;

	/** &lt;game dir&gt;/config */
	public Path get() {
		return Minecraft.getInstance().gameDirectory.toPath().resolve("config");
	}
}
