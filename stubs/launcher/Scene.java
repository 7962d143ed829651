// The stand-in host's input, read from a JSON scene file: where the player stands, the dropped items, how
// many ticks the client runs at most, and which key mappings are pressed at which tick.
package launcher;

import java.util.List;

public final class Scene {
	public double[] player = {0, 64, 0};
	public int ticks = 40;
	public List<Item> items = List.of();
	public List<Press> presses = List.of();

	public static final class Item {
		public String id;
		public double[] pos;
		/** A Rarity name. */
		public String rarity = "COMMON";
		public boolean enchanted;
		/** An optional custom name, in a ChatFormatting colour such as "gold". */
		public String name;
		public String colour = "white";
	}

	public static final class Press {
		public int tick;
		/** The key mapping's name, such as key.brilemex_beams.toggle. */
		public String key;
	}
}
