// Stand-in for Minecraft's Registry (host program, not rebuilt). The game's own list of entries is not
// rebuilt: an id gets its entry the first time something names it, and keeps it.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final Map<ResourceLocation, T> byId = new HashMap<>();
	private final Map<T, ResourceLocation> ids = new HashMap<>();
	private final Supplier<T> factory;

	public Registry(Supplier<T> factory) {
		this.factory = factory;
	}

	public T getValue(ResourceLocation id) {
		return byId.computeIfAbsent(id, key -> {
			T value = factory.get();
			ids.put(value, key);
			return value;
		});
	}

	public ResourceLocation getKey(T value) {
		return ids.get(value);
	}
}
