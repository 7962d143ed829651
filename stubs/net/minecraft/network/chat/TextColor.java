// Stand-in for Minecraft's TextColor (host program, not rebuilt).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
	private final int value;

	private TextColor(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static TextColor fromLegacyFormat(ChatFormatting formatting) {
		Integer rgb = formatting.getColor();
		// Builds a new TextColor on each call, unlike Minecraft, which returns one shared instance
		// per colour; formats without colour give null in both.
		return rgb == null ? null : new TextColor(rgb);
	}
}
