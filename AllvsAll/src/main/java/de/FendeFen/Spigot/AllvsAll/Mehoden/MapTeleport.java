/*
 * Reads one saved spot from the shared locations config and teleports every online player there.
 * The spot's keys are AllvsAll.<spot>.world, x, y, z, yaw and pitch, and Game and Deathmatch
 * differ only in the spot name they pass.
 */
package de.FendeFen.Spigot.AllvsAll.Mehoden;

import de.FendeFen.Spigot.AllvsAll.Commands.AllvsAllCommand;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Teleports every online player to a spot that /AllvsAll setgame or setdeathmatch keeps in
 * AllvsAllCommand.cfg, the loaded locations.yml.
 */
public class MapTeleport {

	public static void Game() {
		teleportAll("Game");
	}

	public static void Deathmatch() {
		teleportAll("Deathmatch");
	}

	private static void teleportAll(String spot) {
		FileConfiguration cfg = AllvsAllCommand.cfg;
		String world = cfg.getString("AllvsAll." + spot + ".world");
		double x = cfg.getDouble("AllvsAll." + spot + ".x");
		double y = cfg.getDouble("AllvsAll." + spot + ".y");
		double z = cfg.getDouble("AllvsAll." + spot + ".z");
		// A coordinate that is not set reads as 0.0 through getDouble's default, so an unset spot
		// still produces a Location.
		Location loc = new Location(Bukkit.getWorld(world), x, y, z);
		loc.setYaw((float) cfg.getDouble("AllvsAll." + spot + ".yaw"));
		loc.setPitch((float) cfg.getDouble("AllvsAll." + spot + ".pitch"));
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.teleport(loc);
		}
	}
}
