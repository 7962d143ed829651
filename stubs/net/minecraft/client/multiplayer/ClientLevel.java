// Stand-in for Minecraft's ClientLevel (host program, not rebuilt): the entities of the scene.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class ClientLevel {
	private final List<Entity> entities = new ArrayList<>();

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public Iterable<Entity> entitiesForRendering() {
		return entities;
	}

	public void tickEntities() {
		for (Entity entity : entities) {
			entity.tickCount++;
		}
	}
}
