// Stand-in for Minecraft's ToastComponent (host program, not rebuilt): the stand-in shows no toasts.
package net.minecraft.client.gui.components.toasts;

public class ToastComponent {
	public void clear() {
	}
}
