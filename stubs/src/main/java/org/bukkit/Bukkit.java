// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	/**
	 * Each new Server overwrites this field, whereas Bukkit.setServer refuses a second server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static int getMaxPlayers() {
		return server.getMaxPlayers();
	}
}
