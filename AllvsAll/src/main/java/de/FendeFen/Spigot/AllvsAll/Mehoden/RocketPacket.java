package de.FendeFen.Spigot.AllvsAll.Mehoden;

import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;

public class RocketPacket {

	/** Launches a firework rocket at the player's location. */
	public static void firework(Player p) {
		p.getWorld().spawn(p.getLocation(), Firework.class);
	}
}
