/*
 * Allows damage between entities only in GAME and DEATHMATCH; every other status, GRACE included,
 * cancels it, which also overrides any decision made by an earlier listener.
 */
package de.FendeFen.Spigot.AllvsAll.Events;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamageByEntityListener implements Listener {
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		if (AllvsAll.status == GameStatus.GAME || AllvsAll.status == GameStatus.DEATHMATCH) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
		}
	}

}
