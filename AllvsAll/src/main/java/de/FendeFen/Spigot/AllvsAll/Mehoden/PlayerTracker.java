/*
 * Using a compass during GAME, DEATHMATCH or RESTART looks for the closest player within 5000
 * blocks. It reports that player's distance and points the compass at them. In any other status
 * the player is told the grace period is still running.
 */
package de.FendeFen.Spigot.AllvsAll.Mehoden;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerTracker implements Listener{

	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getMaterial() == Material.COMPASS){
			if(AllvsAll.status == GameStatus.GAME || AllvsAll.status == GameStatus.DEATHMATCH || AllvsAll.status == GameStatus.RESTART){
				Player target = getNearest(p);
				if(target == null ){
					p.sendMessage(AllvsAll.prefix + "§cThere are no players in your area");
						return;
				}else{
					// The int cast drops the fraction, so 12.9 blocks is shown as 12.
					int blocks = (int)p.getLocation().distance(getNearest(p).getLocation());
					p.sendMessage(AllvsAll.prefix + "§6The player §c" + getNearest(p).getName() + 
							" §6is " + "§e " + blocks + "blocks away from you");
					p.setCompassTarget(getNearest(p).getLocation());
				}
			}else{
				p.sendMessage(AllvsAll.prefix + "§cThe game is still in the Grace period");
			}
		}
	}
	
	public  Player getNearest(Player p) {
	double distance = Double.MAX_VALUE;
	Player target = null;
	// The search box reaches 5000 blocks in each direction from p, and only Player entities are
	// considered.
	for (Entity entity : p.getNearbyEntities(5000.0D, 5000.0D, 5000.0D)) {
	  if (entity instanceof Player) {
	    double dis = p.getLocation().distance(entity.getLocation());
	    // The strict < keeps the first player found when distances tie. If no player is in range,
	    // target stays null.
	    if (dis < distance) {
	      distance = dis;
	      target = (Player)entity;
	    }
	   }
	  }
	  return target;
	}
}
