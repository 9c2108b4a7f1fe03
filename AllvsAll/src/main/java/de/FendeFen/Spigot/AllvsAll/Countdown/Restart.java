/*
 * Runs the end-of-round sequence as a repeating task every 20 ticks, started by the grace, game
 * and deathmatch tasks. Each run decrements the shared AllvsAll.restarttime and acts on specific
 * values. At 16 it sets the RESTART status and rewards the winner. From 15 down to 3 it broadcasts
 * the end and a spoken countdown. At 1 each player goes to PlayerHubMethode.hub, and at 0 all
 * tasks stop and the console runs "restart". The task id goes into AllvsAll.restart.
 */
package de.FendeFen.Spigot.AllvsAll.Countdown;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;
import de.FendeFen.Spigot.AllvsAll.Mehoden.PlayerHubMethode;
import de.FendeFen.Spigot.AllvsAll.MySQLStats.SQLStats;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Restart {
    public static void shutd(){
        AllvsAll.restart = Bukkit.getScheduler().scheduleSyncRepeatingTask(AllvsAll.getInstance(), new Runnable() {
            @Override
            public void run() {
                AllvsAll.restarttime--;
                // The return leaves run() entirely, so on this run none of the later checks
                // execute. None of them match 16 anyway.
                if(AllvsAll.restarttime == 16){
                    AllvsAll.status = GameStatus.RESTART;
                    // only the first online player (the remaining winner) is rewarded
                    for(Player all: Bukkit.getOnlinePlayers()){
                        all.sendMessage(AllvsAll.MessageGameEnd);
                        if(AllvsAll.config.getBoolean("MySQL.mysql") == true){
                            all.sendMessage(AllvsAll.MessageGetPoinsByWin);
                            SQLStats.addPoints(all.getUniqueId().toString(), 30);
                            SQLStats.addWins(all.getUniqueId().toString(), 1);
                        }
                        return;
                    }
                }
                if(AllvsAll.restarttime == 15){
                    Bukkit.broadcastMessage(AllvsAll.prefix + AllvsAll.MessageGameEnd);
                }
                if(AllvsAll.restarttime == 13){
                    // The spoken numbers are fixed text, not restarttime. Values 13, 11, 9, 7 and
                    // 5 announce 5, 4, 3, 2 and 1, so each announced second spans two runs.
                    Bukkit.broadcastMessage(AllvsAll.prefix + AllvsAll.CountdownMessageRestart +" §45 §c "+ AllvsAll.sekunden);
                }
                if(AllvsAll.restarttime == 11){
                    Bukkit.broadcastMessage(AllvsAll.prefix + AllvsAll.CountdownMessageRestart +" §44 §c "+ AllvsAll.sekunden);
                }
                if(AllvsAll.restarttime == 9){
                    Bukkit.broadcastMessage(AllvsAll.prefix + AllvsAll.CountdownMessageRestart +" §43 §c "+ AllvsAll.sekunden);
                }
                if(AllvsAll.restarttime == 7){
                    Bukkit.broadcastMessage(AllvsAll.prefix + AllvsAll.CountdownMessageRestart +" §42 §c "+ AllvsAll.sekunden);
                }
                if(AllvsAll.restarttime == 5){
                    Bukkit.broadcastMessage(AllvsAll.prefix + AllvsAll.CountdownMessageRestart +" §41 §c "+ AllvsAll.sekunden);
                }
                if(AllvsAll.restarttime == 3){
                    Bukkit.broadcastMessage(AllvsAll.prefix + "§4>>> §cRESTART §4<<<");
                }
                // Players are sent off one run before the server restart command, giving that call
                // a second before the restart.
                if(AllvsAll.restarttime == 1){
                    for(Player all : Bukkit.getOnlinePlayers()){
                        PlayerHubMethode.hub(all);
                    }
                }
                if(AllvsAll.restarttime == 0){
                    // Cancelling every scheduler task, this one included, stops any still-running
                    // countdowns before the console issues the restart command.
                    Bukkit.getScheduler().cancelAllTasks();
                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "restart");
                }
            }
        },0,20);
    }
}
