// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads, enables and disables plug-ins, and calls the @EventHandler methods of their listeners. */
public class PluginManager {

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<>();

	/** Loads a plug-in from a jar, or a folder of classes, in a class loader of its own. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(Bukkit.getServer(), description);
		plugins.add(plugin);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		Bukkit.getServer().print("[server] Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
		plugin.onEnable();
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			Bukkit.getServer().print("[server] Disabling " + plugin.getDescription().getName());
			plugin.onDisable();
		}
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}

	/** Passes the event to every handler that takes its type, static ones too, in order of registration. */
	public void callEvent(Event event) {
		for (SimpleEntry<Listener, Method> handler : new ArrayList<>(handlers)) {
			Method method = handler.getValue();
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler.getKey(), event);
				} catch (InvocationTargetException e) {
					Bukkit.getServer().error("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.getKey().getClass().getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
