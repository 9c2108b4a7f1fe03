/*
 * Formats each chat line as a rank-colored player name, a dark separator and the message in white
 * italics, with the color chosen by rank permission.
 */
package de.FendeFen.Spigot.AllvsAll.Events;

import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener {
	
	// The message goes in as the "%2$s" placeholder so that '%' typed by players is not read as a format code
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (!p.hasPermission("AllvsAll.user") && !p.hasPermission("AllvsAll.premium") && !p.hasPermission("AllvsAll.moderator") && !p.hasPermission("AllvsAll.admin")) {
			e.setFormat(AllvsAll.GroupUserColorCode + p.getName() + " §8» §f§o" + "%2$s");
		}
		
		// Checks run from lowest to highest rank and each overwrites the format, so the last
		// matching rank decides; a moderator who also has user gets the moderator color. Ranked
		// colors have their '&' codes translated into section-sign codes first.
		if (p.hasPermission("AllvsAll.user")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', AllvsAll.GroupUserColorCode) + p.getName() + " §8» §f§o" + "%2$s");
		}
		
		if (p.hasPermission("AllvsAll.premium")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', AllvsAll.GroupPremiumColorCode) + p.getName() + " §8» §f§o" + "%2$s");
		}
		
		if (p.hasPermission("AllvsAll.moderator")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', AllvsAll.GroupModeratorColorCode) + p.getName() + " §8» §f§o" + "%2$s");
		}
		
		if (p.hasPermission("AllvsAll.admin")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', AllvsAll.GroupAdminColorCode) + p.getName() + " §8» §f§o" + "%2$s");
		}
	}

}
