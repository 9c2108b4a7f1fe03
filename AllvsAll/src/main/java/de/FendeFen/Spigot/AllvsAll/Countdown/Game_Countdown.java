/*
 * Runs the main fighting phase as a repeating task every 20 ticks, started by Grace_Countdown when
 * grace ends. Each run decrements the shared AllvsAll.gametime, broadcasts at fixed remaining
 * times, and at zero hands control to Deathmatch_Countdown.deathmatch. If too few players remain,
 * it hands over to Restart.shutd instead. The task id is kept in AllvsAll.game so the runnable can
 * cancel itself.
 */
package de.FendeFen.Spigot.AllvsAll.Countdown;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import org.bukkit.Bukkit;

public class Game_Countdown {
    public static void game(){
        // With a delay of 0 the first run happens right away, so the first value seen is the
        // starting gametime minus one. For example, a start of 801 would announce 800 on the very
        // first run.
        AllvsAll.game = Bukkit.getScheduler().scheduleSyncRepeatingTask(AllvsAll.getInstance(), new Runnable() {
            @Override
            public void run() {
                // Here the decrement and status update come before the player check. An early end
                // therefore still uses up one second of gametime.
                AllvsAll.gametime--;
                AllvsAll.status = GameStatus.GAME;
                // Any count below two ends the game, including zero players, unlike the equality
                // check in the grace and deathmatch tasks.
                if(Bukkit.getOnlinePlayers().size() < 2) {
                    Bukkit.getScheduler().cancelTask(AllvsAll.game);
                    Restart.shutd();

                }else{
                    // Each threshold is matched by equality, so each message is sent once per
                    // countdown. A value that gametime never passes through is never announced.
                    if(AllvsAll.gametime == 800){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGame + " §e" + AllvsAll.gametime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gametime == 400){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGame + " §e" + AllvsAll.gametime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gametime == 120){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGame + " §e" + AllvsAll.gametime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gametime == 60 || AllvsAll.gametime == 30 || AllvsAll.gametime == 20){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGame + " §e" + AllvsAll.gametime + " §e" + AllvsAll.sekunden);

                    }
                    if(AllvsAll.gametime == 10){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGame + " §e" + AllvsAll.gametime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gametime == 5){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGame + " §e" + AllvsAll.gametime + " §e" + AllvsAll.sekunden);
                    }
                    if(AllvsAll.gametime == 4){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGame + " §e" + AllvsAll.gametime + " §e" + AllvsAll.sekunden);                    }
                    if(AllvsAll.gametime == 3){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGame + " §e" + AllvsAll.gametime + " §e" + AllvsAll.sekunden);                    }
                    if(AllvsAll.gametime == 2){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGame + " §e" + AllvsAll.gametime + " §e" + AllvsAll.sekunden);                    }
                    if(AllvsAll.gametime == 1){
                        Bukkit.broadcastMessage(AllvsAll.prefix +
                                AllvsAll.CountdownMessageGame + " §e" + AllvsAll.gametime + " §e" + AllvsAll.sekunden);                    }
                    // The deathmatch task is scheduled before this one is cancelled. Both run on
                    // the main thread, so they never run at the same moment.
                    if(AllvsAll.gametime == 0){
                        Deathmatch_Countdown.deathmatch();
                        Bukkit.getScheduler().cancelTask(AllvsAll.game);
                    }
                }
            }
        },0,20);
    }
}
