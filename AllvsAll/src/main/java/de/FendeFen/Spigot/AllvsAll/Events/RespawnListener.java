/*
 * Handles respawns by game status: during GAME a player still reported dead is healed and kicked,
 * while in LOBBY, GRACE and RESTART the player is sent back to the lobby spot and reset after a
 * short delay. DEATHMATCH and any other status keep the default respawn.
 */
package de.FendeFen.Spigot.AllvsAll.Events;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener {
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		if (AllvsAll.status == GameStatus.GAME) {
			// Both branches return, so nothing else runs during GAME; the kick happens only while
			// isDead() still reports true.
			if (p.isDead()) {
				p.setHealth(20);
				p.kickPlayer("§aDu bist gestorben! Vielleicht hast du einandern mal Glück");
				return;
			}
			return;
		} else {
			if (AllvsAll.status == GameStatus.LOBBY || AllvsAll.status == GameStatus.GRACE || AllvsAll.status == GameStatus.RESTART) {
				// Runs 10 ticks after the respawn and reloads locations.yml from plugins/AllvsAll
				// on every call, so it reads the file's current contents instead of a cached
				// configuration.
				Bukkit.getScheduler().scheduleSyncDelayedTask(AllvsAll.getInstance(), new Runnable() {
					public void run() {
						File f = new File("plugins/AllvsAll", "locations.yml");
						FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
						String world = cfg.getString("AllvsAll.Lobby.world");
						double x = cfg.getDouble("AllvsAll.Lobby.x");
						double y = cfg.getDouble("AllvsAll.Lobby.y");
						double z = cfg.getDouble("AllvsAll.Lobby.z");
						double yaw = cfg.getDouble("AllvsAll.Lobby.yaw");
						double pitch = cfg.getDouble("AllvsAll.Lobby.pitch");
						Location loc = new Location(Bukkit.getWorld(world), x, y, z);
						loc.setPitch((float) pitch);
						loc.setYaw((float) yaw);
						
						p.teleport(loc);
						p.getInventory().setArmorContents(null);
						p.getInventory().setHelmet(null);
						p.setHealth(20);
						p.setFoodLevel(20);
						p.setFireTicks(0);
						p.setLevel(0);
						p.setExp(0);
					}
				}, 10);
			}
		}
	}

}
