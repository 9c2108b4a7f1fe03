/*
 * Chooses the server-list MOTD from the current game status and the maintenance flag, reading the
 * texts from static AllvsAll fields on each ping. The blocks are separate ifs, not else-ifs. Since
 * status holds one value, only the two LOBBY blocks can both run, and they run in order.
 */
package de.FendeFen.Spigot.AllvsAll.Events;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerPingListener implements Listener {
	
	@EventHandler
	public void onServerPing(ServerListPingEvent e) {
		// Every block reads maintenance from Server.wartung, which /AllvsAll maintenance sets.
		if (AllvsAll.status == GameStatus.LOBBY) {
			if (AllvsAll.config.getBoolean("Server.wartung")) {
				e.setMotd(AllvsAll.MessageSchildWartung);
			} else {
				e.setMotd(AllvsAll.MessageSchildLobby);
			}
		}
		// Runs after the block above, so a full lobby replaces the lobby MOTD.
		if (AllvsAll.status == GameStatus.LOBBY) {
			// Full means the online count equals Bukkit.getMaxPlayers(), the server limit, not the
			// AllvsAll.maxPlayers that LoginListener checks; with 10 of 10 online and maintenance
			// off, MessageSchildLobbyFull shows.
			if (Bukkit.getOnlinePlayers().size() == Bukkit.getMaxPlayers()) {
				if (AllvsAll.config.getBoolean("Server.wartung")) {
					e.setMotd(AllvsAll.MessageSchildWartung);
				} else {
					e.setMotd(AllvsAll.MessageSchildLobbyFull);
				}
			}
		}
		// GRACE, GAME and DEATHMATCH all show the in-game MOTD unless maintenance is set.
		if (AllvsAll.status == GameStatus.GRACE) {
			if (AllvsAll.config.getBoolean("Server.wartung")) {
				e.setMotd(AllvsAll.MessageSchildWartung);
			} else {
				e.setMotd(AllvsAll.MessageSchildInGame);
			}
		}
		if (AllvsAll.status == GameStatus.GAME) {
			if (AllvsAll.config.getBoolean("Server.wartung")) {
				e.setMotd(AllvsAll.MessageSchildWartung);
			} else {
				e.setMotd(AllvsAll.MessageSchildInGame);
			}
		}
		if (AllvsAll.status == GameStatus.DEATHMATCH) {
			if (AllvsAll.config.getBoolean("Server.wartung")) {
				e.setMotd(AllvsAll.MessageSchildWartung);
			} else {
				e.setMotd(AllvsAll.MessageSchildInGame);
			}
		}
		// With maintenance off, RESTART shows MessageSchildRestart, a text no other status here
		// uses.
		if (AllvsAll.status == GameStatus.RESTART) {
			if (AllvsAll.config.getBoolean("Server.wartung")) {
				e.setMotd(AllvsAll.MessageSchildWartung);
			} else {
				e.setMotd(AllvsAll.MessageSchildRestart);
			}
		}
	}

}
