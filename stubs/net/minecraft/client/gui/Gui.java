// Stand-in for Minecraft's Gui, the HUD (host program, not rebuilt).
package net.minecraft.client.gui;

import launcher.Launch;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

public class Gui {
	private final ChatComponent chat = new ChatComponent();

	public void setOverlayMessage(Component message, boolean animateColour) {
		Launch.log("overlay: " + message.getString());
	}

	public ChatComponent getChat() {
		return chat;
	}
}
