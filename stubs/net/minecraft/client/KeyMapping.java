// Stand-in for Minecraft's KeyMapping (host program, not rebuilt). Key bindings are not rebuilt: the
// host clicks a mapping by name, as a press of the key a player bound to it.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private final String category;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public void click() {
		clickCount++;
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}
}
