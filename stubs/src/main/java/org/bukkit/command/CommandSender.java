// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.command;

import org.bukkit.Bukkit;

/** The console, which holds every permission; players extend it. */
public class CommandSender {

	public void sendMessage(String message) {
		Bukkit.getServer().print("[console] " + message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
