// Stand-in for Minecraft's OptionInstance (host program, not rebuilt): one option's value.
package net.minecraft.client;

public class OptionInstance<T> {
	private T value;

	public OptionInstance(T value) {
		this.value = value;
	}

	public void set(T value) {
		this.value = value;
	}
}
