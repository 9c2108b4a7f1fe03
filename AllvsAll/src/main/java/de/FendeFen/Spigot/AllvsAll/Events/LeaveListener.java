/*
 * Gives quits and kicks the same treatment: a RocketPacket firework call for the leaving player,
 * then a leave text built from a colour code, the player's name and MessangeGameLeave. Both
 * handlers run the same permission ladder, from the no-rank case up through user, premium,
 * moderator and admin, so a change to the ranks or colours must be made in both. They keep no
 * state and read only static fields of AllvsAll.
 */
package de.FendeFen.Spigot.AllvsAll.Events;

import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;
import de.FendeFen.Spigot.AllvsAll.Mehoden.RocketPacket;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveListener implements Listener {
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		// Runs for every quit, whatever the game status.
		RocketPacket.firework(p);
		
		// The no-rank case also gets the user colour, so every quit gets a message; a player
		// holding only AllvsAll.user ends with the same text either way.
		if (!p.hasPermission("AllvsAll.user") && !p.hasPermission("AllvsAll.premium") && !p.hasPermission("AllvsAll.moderator") && !p.hasPermission("AllvsAll.admin")) {
			e.setQuitMessage(AllvsAll.GroupUserColorCode + p.getName() + " " + AllvsAll.MessangeGameLeave);
		}
		
		// Later checks overwrite earlier ones, so the highest rank permission decides the colour.
		if (p.hasPermission("AllvsAll.user")) {
			e.setQuitMessage(AllvsAll.GroupUserColorCode + p.getName() + " " + AllvsAll.MessangeGameLeave);
		}
		
		if (p.hasPermission("AllvsAll.premium")) {
			e.setQuitMessage(AllvsAll.GroupPremiumColorCode + p.getName() + " " + AllvsAll.MessangeGameLeave);
		}
		
		if (p.hasPermission("AllvsAll.moderator")) {
			e.setQuitMessage(AllvsAll.GroupModeratorColorCode + p.getName() + " " + AllvsAll.MessangeGameLeave);
		}
		
		if (p.hasPermission("AllvsAll.admin")) {
			e.setQuitMessage(AllvsAll.GroupAdminColorCode + p.getName() + " " + AllvsAll.MessangeGameLeave);
		}
	}
	
	/**
	 * Kicks get the same rank-coloured text as quits, set as the kick event's leave message. The
	 * death kicks in DeathListener and RespawnListener also pass through here.
	 */
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		
		RocketPacket.firework(p);
		
		// Example: a player with premium and moderator but not admin has the message set twice,
		// first in the premium colour and then in the moderator colour, which is the one that
		// stays.
		if (!p.hasPermission("AllvsAll.user") && !p.hasPermission("AllvsAll.premium") && !p.hasPermission("AllvsAll.moderator") && !p.hasPermission("AllvsAll.admin")) {
			e.setLeaveMessage(AllvsAll.GroupUserColorCode + p.getName() + " " + AllvsAll.MessangeGameLeave);
		}
		
		if (p.hasPermission("AllvsAll.user")) {
			e.setLeaveMessage(AllvsAll.GroupUserColorCode + p.getName() + " " + AllvsAll.MessangeGameLeave);
		}
		
		if (p.hasPermission("AllvsAll.premium")) {
			e.setLeaveMessage(AllvsAll.GroupPremiumColorCode + p.getName() + " " + AllvsAll.MessangeGameLeave);
		}
		
		if (p.hasPermission("AllvsAll.moderator")) {
			e.setLeaveMessage(AllvsAll.GroupModeratorColorCode + p.getName() + " " + AllvsAll.MessangeGameLeave);
		}
		
		if (p.hasPermission("AllvsAll.admin")) {
			e.setLeaveMessage(AllvsAll.GroupAdminColorCode + p.getName() + " " + AllvsAll.MessangeGameLeave);
		}
	}

}
