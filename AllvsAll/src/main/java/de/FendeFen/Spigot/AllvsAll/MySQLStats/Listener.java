/*
 * Scores each player death: the victim always gets one death counted, and when a player made the
 * kill, that killer also gets a firework, a level-up sound, a kill and points, and the victim
 * loses points only if they have any.
 */
package de.FendeFen.Spigot.AllvsAll.MySQLStats;

import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;
import de.FendeFen.Spigot.AllvsAll.Mehoden.RocketPacket;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Listener
implements org.bukkit.event.Listener
{
  @EventHandler
  public void death(PlayerDeathEvent e)
  {
    Player p = e.getEntity();
    // getKiller yields null for deaths not caused by a player, and instanceof is false for null,
    // so those deaths take the else branch.
    if (p.getKiller() instanceof Player)
    {
      RocketPacket.firework(p.getKiller());
      p.getKiller().playSound(p.getKiller().getLocation(), Sound.LEVEL_UP, 2.0F, 2.0F);
      SQLStats.addDeaths(p.getUniqueId().toString(), 1);
      SQLStats.addKills(p.getKiller().getUniqueId().toString(), 1);
      // a victim without points loses nothing, and the killer gets a smaller reward
      if (SQLStats.getPoints(p.getUniqueId().toString()) == 0)
      {
        SQLStats.addPoints(p.getKiller().getUniqueId().toString(), 5);
        p.getKiller().sendMessage(AllvsAll.prefix + AllvsAll.MessagePlayerNichtGenugPunkte);
      }
      else
      {
        // The victim loses 10 while the killer gains 15: victim 30 and killer 0 become 20 and 15.
        SQLStats.removePoints(p.getUniqueId().toString(), 10);
        SQLStats.addPoints(p.getKiller().getUniqueId().toString(), 15);
        p.sendMessage(AllvsAll.prefix + AllvsAll.MessagePlayerPunkteDeath);
        p.getKiller().sendMessage(AllvsAll.prefix + AllvsAll.MessagePlayerPunkteKill);
      }
    }
    else
    {
      SQLStats.addDeaths(p.getUniqueId().toString(), 1);
    }
  }
}
