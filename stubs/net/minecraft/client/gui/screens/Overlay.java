// Stand-in for Minecraft's Overlay, the loading screen (host program, not rebuilt).
package net.minecraft.client.gui.screens;

public abstract class Overlay {
}
