// Stand-in for Minecraft's Component (host program, not rebuilt): literal or translated text with a style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class Component {
	private final String text;
	private final boolean translatable;
	private Style style = Style.EMPTY;

	private Component(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static Component translatable(String key) {
		return new Component(key, true);
	}

	public static Component literal(String text) {
		return new Component(text, false);
	}

	public Component withStyle(ChatFormatting formatting) {
		// A non-colour format like BOLD clears the colour here; the game sets bold instead.
		style = style.withColor(TextColor.fromLegacyFormat(formatting));
		return this;
	}

	public Style getStyle() {
		return style;
	}

	public String getString() {
		return translatable ? Language.get(text) : text;
	}
}
