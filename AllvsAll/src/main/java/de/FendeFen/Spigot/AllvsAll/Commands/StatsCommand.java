/*
 * Shows or clears per-player statistics through SQLStats, keyed by the player's UUID string. With
 * no arguments the sender sees their own points, kills, deaths, wins and games played; remove
 * hands each current value to the matching remove method; player followed by a name shows another
 * online player's values. The own-stats display and the remove path touch SQLStats only when the
 * MySQL.mysql flag in the plugin config is true.
 */
package de.FendeFen.Spigot.AllvsAll.Commands;

import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;
import de.FendeFen.Spigot.AllvsAll.MySQLStats.SQLStats;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// null when the command comes from the console
		Player p = sender instanceof Player ? (Player) sender : null;
		if(args.length == 0){
			if(cmd.getName().equalsIgnoreCase("stats")){
				if(sender instanceof Player){
					if(AllvsAll.config.getBoolean("MySQL.mysql")){
						p.sendMessage("§4§l§m----------------------------");
						p.sendMessage("                 §6§lAllvsAll Stats");
						p.sendMessage("");
						// Each line makes its own SQLStats call, so showing the panel costs five
						// separate lookups by UUID.
						p.sendMessage("§7» §6" + AllvsAll.MessagesStatsPoints + ": " + "§3" + SQLStats.getPoints(p.getUniqueId().toString()));
						p.sendMessage("§7» §6" + AllvsAll.MessagesStatsKills + ": " + "§3" + SQLStats.getKills(p.getUniqueId().toString()));
						p.sendMessage("§7» §6" + AllvsAll.MessagesStatsDeaths + ": " + "§3" + SQLStats.getDeaths(p.getUniqueId().toString()));
						p.sendMessage("§7» §6" + AllvsAll.MessagesStatsWins + ": " + "§3" + SQLStats.getWins(p.getUniqueId().toString()));
						p.sendMessage("§7» §6" + AllvsAll.MessagesStatsPlayed + ": " + "§3" + SQLStats.getPlayed(p.getUniqueId().toString()));
						p.sendMessage("§4§l§m----------------------------");
					}else{
						p.sendMessage(AllvsAll.prefix + AllvsAll.MessageNoStats);
					}
				}else{
					// Console senders get this message without the prefix used elsewhere.
					sender.sendMessage(AllvsAll.MessagesNoPlayer);
				}
			}
		}else if(args.length == 1){
			if(args[0].equalsIgnoreCase("remove")){
				if(sender instanceof Player){
					// The permission node is AllvsAll.resettStats, spelled exactly as written; a
					// differently spelled node does not match.
					if(p.hasPermission("AllvsAll.resettStats")){
						if(AllvsAll.config.getBoolean("MySQL.mysql")){
							// Each stat is read first and that exact value is handed to its remove
							// method, e.g. 42 points read gives removePoints(uuid, 42).
							SQLStats.removePoints(p.getUniqueId().toString(), SQLStats.getPoints(p.getUniqueId().toString()));
							SQLStats.removeKills(p.getUniqueId().toString(), SQLStats.getKills(p.getUniqueId().toString()));
							SQLStats.removeDeaths(p.getUniqueId().toString(), SQLStats.getDeaths(p.getUniqueId().toString()));
							SQLStats.removeWins(p.getUniqueId().toString(), SQLStats.getWins(p.getUniqueId().toString()));
							SQLStats.removePlayed(p.getUniqueId().toString(), SQLStats.getPlayed(p.getUniqueId().toString()));
							p.sendMessage(AllvsAll.prefix + "§3Stats resettet");
						}else{
							p.sendMessage(AllvsAll.prefix + AllvsAll.MessageNoStats);
						}
					}else{
						p.sendMessage(AllvsAll.prefix + AllvsAll.MessagesNoPerms);
					}
				}else{
					sender.sendMessage(AllvsAll.prefix + AllvsAll.MessagesNoPlayer);
				}
			}
		}else if(args.length == 2){
				// The name is resolved to an online player before args[0] is checked, so any
				// two-word form performs the lookup.
				Player target = Bukkit.getServer().getPlayer(args[1]);
				// Reads the target's values by their UUID and sends them to the sender.
				if(args[0].equalsIgnoreCase("player")){
					p.sendMessage("§4§l§m----------------------------");
					p.sendMessage("                 §6§lAllvsAll Stats");
					p.sendMessage("");
					p.sendMessage("§7» §6 Player: " + target.getName());
					p.sendMessage("§7» §6" + AllvsAll.MessagesStatsPoints + ": " + "§3" + SQLStats.getPoints(target.getUniqueId().toString()));
					p.sendMessage("§7» §6" + AllvsAll.MessagesStatsKills + ": " + "§3" + SQLStats.getKills(target.getUniqueId().toString()));
					p.sendMessage("§7» §6" + AllvsAll.MessagesStatsDeaths + ": " + "§3" + SQLStats.getDeaths(target.getUniqueId().toString()));
					p.sendMessage("§7» §6" + AllvsAll.MessagesStatsWins + ": " + "§3" + SQLStats.getWins(target.getUniqueId().toString()));
					p.sendMessage("§7» §6" + AllvsAll.MessagesStatsPlayed + ": " + "§3" + SQLStats.getPlayed(target.getUniqueId().toString()));
					p.sendMessage("§4§l§m----------------------------");
				}
		}
		// Other argument counts and unmatched subcommands end here without a reply.
		return true;
	}

}
