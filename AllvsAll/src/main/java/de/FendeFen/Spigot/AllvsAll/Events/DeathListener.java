package de.FendeFen.Spigot.AllvsAll.Events;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;
import de.FendeFen.Spigot.AllvsAll.Mehoden.PlayerHubMethode;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// Only during GAME does a death remove the player: forced respawn, full health, hub
		// transfer while still connected, then kick. Other statuses keep normal death handling.
		if (AllvsAll.status == GameStatus.GAME) {
			if (p instanceof Player) {
				if (p.isDead()) {
					p.spigot().respawn();
					p.setHealth(20);
					PlayerHubMethode.hub(p);
					p.kickPlayer("§aDu bist gestorben! Vielleicht hast du einandern mal Glück");
					return;
				}
				return;
			}
		}
	}

}
