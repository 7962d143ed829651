// Stand-in for Minecraft's Options (host program, not rebuilt).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
	public boolean hideGui;
	/**
	 * A list here; the game holds a KeyMapping array.
	 */
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	private final OptionInstance<Integer> fov = new OptionInstance<>(70);
	private final OptionInstance<Double> gamma = new OptionInstance<>(0.5);

	public OptionInstance<Integer> fov() {
		return fov;
	}

	public OptionInstance<Double> gamma() {
		return gamma;
	}
}
