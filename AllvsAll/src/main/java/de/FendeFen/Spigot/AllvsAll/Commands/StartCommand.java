/*
 * Lets a sender holding AllvsAll.start shorten the lobby countdown by writing the shared static
 * AllvsAll.lobbytime while the game status is LOBBY.
 */
package de.FendeFen.Spigot.AllvsAll.Commands;

import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class StartCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 0){
		if(cmd.getName().equalsIgnoreCase("start")){
		if(sender.hasPermission("AllvsAll.start")){
		if(AllvsAll.status == GameStatus.LOBBY){
		// Values 1 to 11 are left alone, so a short countdown already running is not reset; any
		// other value is set to 11, e.g. 60 becomes 11 while 5 stays 5. Both paths send the same
		// start message.
		if(AllvsAll.lobbytime == 11 ||
			AllvsAll.lobbytime == 10 ||
			AllvsAll.lobbytime == 9 ||
			AllvsAll.lobbytime == 8 ||
			AllvsAll.lobbytime == 7 ||
			AllvsAll.lobbytime == 6 ||
			AllvsAll.lobbytime == 5 ||
			AllvsAll.lobbytime == 4 ||
			AllvsAll.lobbytime == 3 ||
			AllvsAll.lobbytime == 2 ||
			AllvsAll.lobbytime == 1){
			sender.sendMessage(AllvsAll.prefix + AllvsAll.MessageStartGame);
		}else{
			AllvsAll.lobbytime = 11;
			sender.sendMessage(AllvsAll.prefix + AllvsAll.MessageStartGame);
		}
		}else{
		sender.sendMessage(AllvsAll.prefix + AllvsAll.MessageNoStartGame);
		}
		}else{
		sender.sendMessage(AllvsAll.prefix + AllvsAll.MessagesNoPerms);
		}
		}
		}
		return true;
	}

}
