// Stand-in for Minecraft's ChatComponent (host program, not rebuilt): the stand-in keeps no chat.
package net.minecraft.client.gui.components;

public class ChatComponent {
	public void clearMessages(boolean clearSentMessages) {
	}
}
