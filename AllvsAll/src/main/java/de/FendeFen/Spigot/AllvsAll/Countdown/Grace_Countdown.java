/*
 * Counts down the grace period as a repeating task every 20 ticks, started by Lobby_Countdown once
 * enough players are present. Each run decrements the shared AllvsAll.gracetime, keeps the status
 * at GRACE, and broadcasts at set remaining times. At zero it switches the status to GAME and
 * starts Game_Countdown. If only one player is online it goes straight to Restart.shutd. The task
 * id lives in AllvsAll.grace.
 */
package de.FendeFen.Spigot.AllvsAll.Countdown;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import org.bukkit.Bukkit;

public class Grace_Countdown {
    public static void grace(){
        AllvsAll.grace = Bukkit.getScheduler().scheduleSyncRepeatingTask(AllvsAll.getInstance(), new Runnable() {
            @Override
            public void run() {
                // Only a count of exactly one ends grace early. With zero players online, the
                // countdown keeps going.
                if(Bukkit.getServer().getOnlinePlayers().size() == 1){
                    Bukkit.getScheduler().cancelTask(AllvsAll.grace);
                    Restart.shutd();

                }else {
                    // The status is set to GRACE on every run, so anything else writing the status
                    // during grace is overwritten within a second.
                    AllvsAll.gracetime--;
                    AllvsAll.status = GameStatus.GRACE;
                    if(AllvsAll.gracetime == 120){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGrace + " §e" + AllvsAll.gracetime + " §e" + AllvsAll.sekunden);
                    }
                    // Announcements come at 120, 60, 30, 20, 10 and then every second from 5 to 1.
                    // Each uses the same prefix, message, number and unit layout.
                    if(AllvsAll.gracetime == 60 || AllvsAll.gracetime == 30 || AllvsAll.gracetime == 20){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGrace + " §e" + AllvsAll.gracetime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gracetime == 10){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGrace + " §e" + AllvsAll.gracetime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gracetime == 5){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGrace + " §e" + AllvsAll.gracetime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gracetime == 4){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGrace + " §e" + AllvsAll.gracetime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gracetime == 3){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGrace + " §e" + AllvsAll.gracetime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gracetime == 2){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGrace + " §e" + AllvsAll.gracetime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gracetime == 1){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGrace + " §e" + AllvsAll.gracetime + " §e" + AllvsAll.sekunden);
                    }
                    // GraceEnd is broadcast without the prefix, unlike the countdown lines. The
                    // next phase is scheduled before this task cancels itself.
                    if(AllvsAll.gracetime == 0){
                        Bukkit.broadcastMessage(AllvsAll.GraceEnd);
                        AllvsAll.status = GameStatus.GAME;
                        Game_Countdown.game();
                        Bukkit.getScheduler().cancelTask(AllvsAll.grace);
                    }
                }
            }
        },0,20);
    }
}
