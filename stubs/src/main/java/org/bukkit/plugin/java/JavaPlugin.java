// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in's main class, set up by the server's PluginManager before onEnable. */
public abstract class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private final Map<String, Command> commands = new HashMap<>();

	public final void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		for (String name : description.getCommands()) {
			commands.put(name.toLowerCase(), new Command(name));
		}
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** The command of that name (any case) in plugin.yml, or null. */
	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
