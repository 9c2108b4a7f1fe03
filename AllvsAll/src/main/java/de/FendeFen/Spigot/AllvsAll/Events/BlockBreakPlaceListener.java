/*
 * Lets players break and place blocks only while AllvsAll.status is GAME or GRACE, and cancels
 * both in every other status, DEATHMATCH included.
 */
package de.FendeFen.Spigot.AllvsAll.Events;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockBreakPlaceListener implements Listener {
	
	@EventHandler
	public static void onBlockBreak(BlockBreakEvent e) {
		// Setting false explicitly also undoes a cancel made by a listener that ran earlier, so
		// this status check decides the outcome.
		if (AllvsAll.status == GameStatus.GAME || AllvsAll.status == GameStatus.GRACE) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public static void onBlockPlace(BlockPlaceEvent e) {
		if (AllvsAll.status == GameStatus.GAME || AllvsAll.status == GameStatus.GRACE) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
		}
	}

}
