/*
 * Sets the shared static AllvsAll.gametime to 10 when the command has no arguments and answers
 * with the end message; any arguments only get a usage hint.
 */
package de.FendeFen.Spigot.AllvsAll.Commands;

import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class StopCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 0){
		AllvsAll.gametime = 10;
		sender.sendMessage(AllvsAll.prefix + "§cDas Spiel wurde beendet");
		}else{
		sender.sendMessage(AllvsAll.prefix + "§cFalsche Benutzung benutze den Command: §b'/stop'");
		}
		return true;
	}

}
