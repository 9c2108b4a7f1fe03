/*
 * Handles each player death by updating kill, death and point stats through SQLStats, and rewards
 * the killer with a firework and a level-up sound.
 */
package de.FendeFen.Spigot.AllvsAll.MySQLStats;

import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;
import de.FendeFen.Spigot.AllvsAll.Mehoden.RocketPacket;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Listener implements org.bukkit.event.Listener{
	
	@EventHandler
	public void death(PlayerDeathEvent e){
		Player p = e.getEntity();
		// getKiller() gives null when no player caused the death, and instanceof is false for
		// null, so that case only counts a death for the victim.
		if(p.getKiller() instanceof Player){
			RocketPacket.firework(p.getKiller());
			p.getKiller().playSound(p.getKiller().getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2.0F, 2.0F);
			SQLStats.addDeaths(p.getUniqueId().toString(), 1);
			SQLStats.addKills(p.getKiller().getUniqueId().toString(), 1);
			// A victim at exactly 0 points loses nothing and the killer gets 5. Any other value,
			// including a negative one, costs the victim 10 and gives the killer 15, so 12 becomes
			// 2.
			if(SQLStats.getPoints(p.getUniqueId().toString()) == 0){
			SQLStats.addPoints(p.getKiller().getUniqueId().toString(), 5);
			p.getKiller().sendMessage(AllvsAll.prefix + AllvsAll.MessagePlayerNichtGenugPunkte);
			}else{
			SQLStats.removePoints(p.getUniqueId().toString(), 10);
			SQLStats.addPoints(p.getKiller().getUniqueId().toString(), 15);
			p.sendMessage(AllvsAll.prefix + AllvsAll.MessagePlayerPunkteDeath);
			p.getKiller().sendMessage(AllvsAll.prefix + AllvsAll.MessagePlayerPunkteKill);
			}
		}else{
			SQLStats.addDeaths(p.getUniqueId().toString(), 1);
		}
	}

}
