// Stand-in for Minecraft's ClientPacketListener (host program). The game server is not rebuilt: a command
// is written to the transcript and does nothing else.
package net.minecraft.client.multiplayer;

import launcher.Launch;

public class ClientPacketListener {
	public void sendCommand(String command) {
		Launch.log("command: /" + command);
	}
}
