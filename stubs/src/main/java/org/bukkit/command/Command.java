// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.command;

import org.bukkit.Bukkit;

/** A command that a plug-in's plugin.yml names, run by the executor that the plug-in sets. */
public class Command {

	private final String name;
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		try {
			return executor.onCommand(sender, this, label, args);
		} catch (RuntimeException e) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			Bukkit.getServer().error("Unhandled exception executing command '" + label + "'", e);
			return false;
		}
	}
}
