/*
 * Gates logins: one handler refuses entry during maintenance, while a round is under way and while
 * restarting, and another makes room for ranked players on a full server by kicking a random
 * player without a higher rank. The static hasnotPermission list is rebuilt on each ranked login.
 */
package de.FendeFen.Spigot.AllvsAll.Events;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;

public class LoginListener implements Listener {
	
	public static ArrayList<Player> hasnotPermission = new ArrayList<>();
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		
		// Each disallow replaces the previous result and message, so when several conditions hold
		// the last one's text is shown; for example, maintenance during GRACE shows the
		// game-started message.
		if (AllvsAll.config.getBoolean("Server.wartung")) {
			e.disallow(Result.KICK_OTHER, AllvsAll.MessageWartung);
		}
		
		if (AllvsAll.status == GameStatus.GRACE | AllvsAll.status == GameStatus.GAME) {
			e.disallow(Result.KICK_OTHER, AllvsAll.SpielSchonBegonnen);
		}
		
		if (AllvsAll.status == GameStatus.RESTART) {
			e.disallow(Result.KICK_OTHER, "§cThis server are restarting!");
		}
	}
	
	@EventHandler
	public void onRankedLogin(PlayerLoginEvent e) {
		// Holds whenever the player has any of the four rank permissions.
		if (e.getPlayer().hasPermission("AllvsAll.user") || e.getPlayer().hasPermission("AllvsAll.premium") || e.getPlayer().hasPermission("AllvsAll.moderator") || e.getPlayer().hasPermission("AllvsAll.admin")) {
			// Only the players online at this login count, not those listed at earlier ones.
			hasnotPermission.clear();
			// Only premium, moderator and admin protect a player here; players holding just
			// AllvsAll.user are still candidates for kicking.
			for (Player players : Bukkit.getOnlinePlayers()) {
				if (!(players.hasPermission("AllvsAll.premium") | players.hasPermission("AllvsAll.moderator") | players.hasPermission("AllvsAll.admin"))) {
					hasnotPermission.add(players);
				}
			}

			// The server counts as full only when the online count equals maxPlayers exactly; with
			// nobody to displace, the ranked player is refused.
			if (hasnotPermission.size() == 0 && Bukkit.getOnlinePlayers().size() == AllvsAll.maxPlayers) {
				e.disallow(Result.KICK_FULL, "§cEs tut mir leid aber du kannst diesem Spiel nicht beitreten!");
			}

			if (!hasnotPermission.isEmpty() && Bukkit.getOnlinePlayers().size() == AllvsAll.maxPlayers) {
				Random r = new Random();
				// nextInt picks an index from 0 to size minus 1; with 3 candidates, z is 0, 1 or
				// 2, and that player is kicked and dropped from the list.
				int z = r.nextInt(hasnotPermission.size());
				Player kickedPlayer = hasnotPermission.get(z);
				kickedPlayer.kickPlayer(AllvsAll.KickedByPremium);
				hasnotPermission.remove(z);
			}
		}
	}
}
