/*
 * Runs the deathmatch phase as a repeating scheduler task every 20 ticks (about one second).
 * Game_Countdown starts it when its own timer reaches zero. Each run either ends the round through
 * Restart.shutd or decrements the shared AllvsAll.deathmatchtime. The task id goes into
 * AllvsAll.deathmatch so the runnable can cancel itself.
 */
package de.FendeFen.Spigot.AllvsAll.Countdown;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;
import de.FendeFen.Spigot.AllvsAll.Mehoden.MapTeleport;

import org.bukkit.Bukkit;

public class Deathmatch_Countdown {
    public static void deathmatch(){
        AllvsAll.deathmatch = Bukkit.getScheduler().scheduleSyncRepeatingTask(AllvsAll.getInstance(), new Runnable() {
            @Override
            public void run() {
                // A count of exactly one online player ends the phase at once, before the timer is
                // touched.
                if(Bukkit.getServer().getOnlinePlayers().size() == 1) {
                    Bukkit.getScheduler().cancelTask(AllvsAll.deathmatch);
                    Restart.shutd();
                }else {
                    AllvsAll.deathmatchtime--;
                    AllvsAll.status = GameStatus.DEATHMATCH;
                    // Since the counter is decremented first, this fires on the run that brings it
                    // to 120, so the broadcast and MapTeleport.Deathmatch happen only once.
                    if (AllvsAll.deathmatchtime == 120) {
                        Bukkit.broadcastMessage(AllvsAll.prefix + "§cDeathmatch Started");
                        MapTeleport.Deathmatch();
                    }
                    if (AllvsAll.deathmatchtime == 0) {
                        Bukkit.broadcastMessage(AllvsAll.prefix + AllvsAll.deathmatchtime);
                        AllvsAll.status = GameStatus.GAME;
                        Restart.shutd();
                        Bukkit.getScheduler().cancelTask(AllvsAll.deathmatch);
                    }
                }
            }
        },0,20);
    }
}
