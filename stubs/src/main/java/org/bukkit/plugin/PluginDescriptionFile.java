// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml: its name, main class, version and commands. */
public class PluginDescriptionFile {

	private final String name, main, version;
	private final Set<String> commands;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> yml = new Yaml().load(stream);
		name = String.valueOf(yml.get("name"));
		main = String.valueOf(yml.get("main"));
		version = String.valueOf(yml.get("version"));
		Map<String, Object> declared = (Map<String, Object>) yml.get("commands");
		commands = declared == null ? Collections.<String>emptySet() : declared.keySet();
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	public Set<String> getCommands() {
		return commands;
	}
}
