// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit;

import org.bukkit.entity.Entity;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		T entity;
		try {
			entity = type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		entity.teleport(location);
		Bukkit.server.print("[spawn " + type.getSimpleName() + "] " + location);
		return entity;
	}
}
