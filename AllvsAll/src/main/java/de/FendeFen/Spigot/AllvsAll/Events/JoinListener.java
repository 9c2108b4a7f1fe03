/*
 * Prepares each joining player for the lobby: a firework, a stats row when MySQL is enabled, a
 * delayed teleport to the saved lobby spot with a reset of gear and stats, a possible start of the
 * lobby countdown, and a rank-colored join message. The spot is read from the shared cfg field
 * when the delayed task runs, not at join time, so it reflects whatever that configuration holds
 * by then.
 */
package de.FendeFen.Spigot.AllvsAll.Events;

import de.FendeFen.Spigot.AllvsAll.Commands.AllvsAllCommand;
import de.FendeFen.Spigot.AllvsAll.Countdown.Lobby_Countdown;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;
import de.FendeFen.Spigot.AllvsAll.Mehoden.RocketPacket;
import de.FendeFen.Spigot.AllvsAll.MySQLStats.SQLStats;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	
	/**
	 * The spots that /AllvsAll setlobby keeps up to date, so joins see a lobby set since the start.
	 */
	public static FileConfiguration cfg = AllvsAllCommand.cfg;
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		RocketPacket.firework(p);
		
		if (AllvsAll.config.getBoolean("MySQL.mysql")) {
			SQLStats.createPlayer(p.getUniqueId().toString());
		}
		
		// The reset runs on the main server thread 10 ticks after the join, which is half a second
		// at the standard 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(AllvsAll.getInstance(), new Runnable() {
			public void run() {
				String world = cfg.getString("AllvsAll.Lobby.world");
				double x = cfg.getDouble("AllvsAll.Lobby.x");
				double y = cfg.getDouble("AllvsAll.Lobby.y");
				double z = cfg.getDouble("AllvsAll.Lobby.z");
				double yaw = cfg.getDouble("AllvsAll.Lobby.yaw");
				double pitch = cfg.getDouble("AllvsAll.Lobby.pitch");
				// This constructor takes only coordinates, so pitch and yaw are set afterwards,
				// narrowed from the stored doubles to float.
				Location loc = new Location(Bukkit.getWorld(world), x, y, z);
				loc.setPitch((float) pitch);
				loc.setYaw((float) yaw);
				
				p.teleport(loc);
				p.setGameMode(GameMode.SURVIVAL);
				p.getInventory().clear();
				p.getInventory().setArmorContents(null);
				p.getInventory().setHelmet(null);
				p.setHealth(20);
				p.setFoodLevel(20);
				p.setFireTicks(0);
				p.setLevel(0);
				p.setExp(0);
			}
		}, 10);
		
		// Fires only when the online count is exactly 2, so later joins do not start the countdown
		// again; lobbytime must also still be above 120.
		if (Bukkit.getOnlinePlayers().size() == 2 && AllvsAll.lobbytime > 120) {
			Lobby_Countdown.lobby();
		}
		
		// The rank checks run in order and each overwrites the message, so the last matching rank
		// wins: a player with premium and admin gets the admin color, and a player with none of
		// the four gets the user color.
		if (!p.hasPermission("AllvsAll.user") && !p.hasPermission("AllvsAll.premium") && !p.hasPermission("AllvsAll.moderator") && !p.hasPermission("AllvsAll.admin")) {
			e.setJoinMessage(AllvsAll.GroupUserColorCode + p.getName() + " " + AllvsAll.MessangeGameJoin);
		}
		
		if (p.hasPermission("AllvsAll.user")) {
			e.setJoinMessage(AllvsAll.GroupUserColorCode + p.getName() + " " + AllvsAll.MessangeGameJoin);
		}
		
		if (p.hasPermission("AllvsAll.premium")) {
			e.setJoinMessage(AllvsAll.GroupPremiumColorCode + p.getName() + " " + AllvsAll.MessangeGameJoin);
		}
		
		if (p.hasPermission("AllvsAll.moderator")) {
			e.setJoinMessage(AllvsAll.GroupModeratorColorCode + p.getName() + " " + AllvsAll.MessangeGameJoin);
		}
		
		if (p.hasPermission("AllvsAll.admin")) {
			e.setJoinMessage(AllvsAll.GroupAdminColorCode + p.getName() + " " + AllvsAll.MessangeGameJoin);
		}
	}

}
