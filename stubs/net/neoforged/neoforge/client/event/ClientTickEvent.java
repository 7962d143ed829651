// Stand-in for NeoForge's ClientTickEvent (host program, not rebuilt), on the real event bus.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
	/** Posted after each client tick. */
	public static class Post extends ClientTickEvent {
	}
}
