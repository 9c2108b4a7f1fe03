/*
 * Drives the lobby countdown as a repeating task every 20 ticks and shows the remaining seconds as
 * every player's XP level. When the shared AllvsAll.lobbytime reaches zero with at least two
 * players online, it stops itself and calls MapTeleport.Game. It then resets each player's state,
 * gives each a named compass, optionally records a played game in MySQL, and starts
 * Grace_Countdown. With fewer players it rewinds the timer and keeps running. The task id is
 * stored in AllvsAll.lobby.
 */
package de.FendeFen.Spigot.AllvsAll.Countdown;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;
import de.FendeFen.Spigot.AllvsAll.Mehoden.MapTeleport;
import de.FendeFen.Spigot.AllvsAll.MySQLStats.SQLStats;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Lobby_Countdown {
    public static void lobby() {
        AllvsAll.lobby = Bukkit.getScheduler().scheduleSyncRepeatingTask(AllvsAll.getInstance(), new Runnable() {
            @Override
            public void run() {
                // The value is decremented before display, so players see the starting lobbytime
                // minus one on the first run.
                AllvsAll.lobbytime--;
                AllvsAll.status = GameStatus.LOBBY;
                // Writing the level each second makes the XP bar number act as the visible
                // countdown for everyone online.
                for(Player all: Bukkit.getOnlinePlayers()){
                    all.setLevel(AllvsAll.lobbytime);
                }
                if (AllvsAll.lobbytime == 120) {
                    Bukkit.broadcastMessage(AllvsAll.prefix +
                            AllvsAll.CountdownMessageLobby + " §e" + AllvsAll.lobbytime + " §e" + AllvsAll.sekunden);
                }
                if (AllvsAll.lobbytime == 60 || AllvsAll.lobbytime == 30 || AllvsAll.lobbytime == 20) {
                    Bukkit.broadcastMessage(AllvsAll.prefix +
                            AllvsAll.CountdownMessageLobby + " §e" + AllvsAll.lobbytime + " §e" + AllvsAll.sekunden);

                }
                if (AllvsAll.lobbytime == 10) {
                    Bukkit.broadcastMessage(AllvsAll.prefix +
                            AllvsAll.CountdownMessageLobby + " §e" + AllvsAll.lobbytime + " §e" + AllvsAll.sekunden);
                }
                if (AllvsAll.lobbytime == 5) {
                    Bukkit.broadcastMessage(AllvsAll.prefix +
                            AllvsAll.CountdownMessageLobby + " §e" + AllvsAll.lobbytime + " §e" + AllvsAll.sekunden);
                }
                if (AllvsAll.lobbytime == 4) {
                    Bukkit.broadcastMessage(AllvsAll.prefix +
                            AllvsAll.CountdownMessageLobby + " §e" + AllvsAll.lobbytime + " §e" + AllvsAll.sekunden);
                }
                if (AllvsAll.lobbytime == 3) {
                    Bukkit.broadcastMessage(AllvsAll.prefix +
                            AllvsAll.CountdownMessageLobby + " §e" + AllvsAll.lobbytime + " §e" + AllvsAll.sekunden);
                }
                if (AllvsAll.lobbytime == 2) {
                    Bukkit.broadcastMessage(AllvsAll.prefix +
                            AllvsAll.CountdownMessageLobby + " §e" + AllvsAll.lobbytime + " §e" + AllvsAll.sekunden);
                }
                if (AllvsAll.lobbytime == 1) {
                    Bukkit.broadcastMessage(AllvsAll.prefix +
                            AllvsAll.CountdownMessageLobby + " §e" + AllvsAll.lobbytime + " §e" + AllvsAll.sekunden);
                }
                // The player check happens only at zero, so the lobby counts down regardless of
                // how many are online.
                if (AllvsAll.lobbytime == 0) {
                    if (Bukkit.getOnlinePlayers().size() >= 2) {
                        // Cancelling first keeps this task from decrementing lobbytime below zero
                        // on later runs while the game phases run.
                        Bukkit.getScheduler().cancelTask(AllvsAll.lobby);
                        Bukkit.broadcastMessage(AllvsAll.prefix + AllvsAll.MessageStartGame);
                        // Grace_Countdown also sets GRACE on each of its runs; setting it here
                        // covers the gap before that task first runs.
                        AllvsAll.status = GameStatus.GRACE;
                        Bukkit.broadcastMessage(AllvsAll.prefix + AllvsAll.MessageTpAll);
                        MapTeleport.Game();
                        // Each player is reset: inventory cleared, fire removed, health set to
                        // 20.0 and food to 20. Each then gets one compass whose display name is
                        // "Player Tracker".
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.getInventory().clear();
                            all.setFireTicks(0);
                            all.setHealth(20.0);
                            all.setFoodLevel(20);
                            ItemStack item = new ItemStack(Material.COMPASS, 1);
                            ItemMeta met = item.getItemMeta();
                            met.setDisplayName("§3§lPlayer Tracker");
                            item.setItemMeta(met);
                            all.getInventory().addItem(item);
                            // Stats are written only when the config key MySQL.mysql is true. Each
                            // player starting the match gets one played game added under their
                            // UUID string.
                            if (AllvsAll.config.getBoolean("MySQL.mysql") == true) {
                                SQLStats.addPlayed(all.getUniqueId().toString(), 1);
                            }
                        }
                        Grace_Countdown.grace();
                    } else {
                        Bukkit.broadcastMessage(AllvsAll.prefix + AllvsAll.MessageMorePlayers);
                        // Setting 120 means the next run decrements to 119, so the 120
                        // announcement is skipped. The next broadcast comes at 60, and the task
                        // goes on running to try again at zero.
                        AllvsAll.lobbytime = 120;
                    }
                }
            }
        }, 0, 20);
    }
}
