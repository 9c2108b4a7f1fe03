// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The host: loads and enables plug-ins, ticks their scheduler, dispatches events and commands, and
 * prints what players, the console and broadcasts receive. Its console lines are listed in
 * README.md.
 */
public class Server {

	private final PrintStream out;
	private final List<Player> players = new ArrayList<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();
	private final CommandSender console = new CommandSender();
	private boolean running = true;

	public Server(PrintStream out) {
		this.out = out;
		worlds.put("world", new World("world"));
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
		server.start(new File("plugins").listFiles((dir, name) -> name.endsWith(".jar")));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("restart");
		});
		reader.setDaemon(true);
		reader.start();
		while (server.running) {
			for (String line; server.running && (line = lines.poll()) != null;) {
				try {
					server.console(line);
				} catch (RuntimeException e) {
					e.printStackTrace(server.out);
				}
			}
			server.scheduler.tick();
			Thread.sleep(50);
		}
	}

	/** Loads each plug-in (a jar, or a folder of classes) by its plugin.yml and enables it. */
	public void start(File... plugins) throws Exception {
		for (File file : plugins) {
			pluginManager.enablePlugin(pluginManager.loadPlugin(file));
		}
	}

	/** Runs one console line: a stand-in action, or else a command as the console. */
	public void console(String line) {
		String[] w = line.trim().split(" +");
		Player p = w.length > 1 ? getPlayer(w[1]) : null;
		Player other = w.length > 2 ? getPlayer(w[2]) : null;
		switch (w[0]) {
		case "join":
			join(w[1], Arrays.asList(w).subList(2, w.length));
			break;
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game");
			pluginManager.callEvent(quit);
			remove(p, quit.getQuitMessage());
			break;
		case "run":
			dispatchCommand(w[1].equals("console") ? console : p, rest(w, 2));
			break;
		case "chat":
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, rest(w, 2));
			pluginManager.callEvent(chat);
			print("[chat] " + String.format(chat.getFormat(), p.getName(), chat.getMessage()));
			break;
		case "tp":
			Location to = new Location(worlds.computeIfAbsent(w[2], World::new), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
			if (w.length > 7) {
				to.setYaw(Float.parseFloat(w[6]));
				to.setPitch(Float.parseFloat(w[7]));
			}
			p.teleport(to);
			break;
		case "break":
		case "place":
			report(w[0] + " " + p.getName(), w[0].equals("break") ? new BlockBreakEvent() : new BlockPlaceEvent(), "done");
			break;
		case "hit":
			if (!report("hit " + p.getName() + " " + other.getName(), new EntityDamageByEntityEvent(), "done")) {
				other.setHealth(other.getHealth() - 1);
			}
			break;
		case "die":
			p.die(other);
			print("[death " + p.getName() + "] killer " + (other == null ? null : other.getName()));
			pluginManager.callEvent(new PlayerDeathEvent(p));
			break;
		case "respawn":
			respawn(p);
			break;
		case "use":
			ItemStack hand = p.getInventory().getItemInHand();
			pluginManager.callEvent(new PlayerInteractEvent(p, hand == null ? null : hand.getType()));
			break;
		case "ping":
			ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
			pluginManager.callEvent(ping);
			print("[motd] " + ping.getMotd());
			break;
		case "tick":
			for (int i = Integer.parseInt(w[1]); i > 0 && running; i--) {
				scheduler.tick();
			}
			break;
		case "info":
			print("[info] " + p);
			break;
		default:
			dispatchCommand(console, line.trim());
		}
	}

	private static String rest(String[] words, int from) {
		return String.join(" ", Arrays.copyOfRange(words, from, words.length));
	}

	/** Calls the event and prints whether a listener cancelled it; true when it did. */
	private boolean report(String what, Event event, String done) {
		pluginManager.callEvent(event);
		print("[" + what + "] " + (event.isCancelled() ? "cancelled" : done));
		return event.isCancelled();
	}

	private void join(String name, List<String> permissions) {
		Player p = new Player(name, permissions, spawn());
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			print("[refused " + name + "] " + login.getKickMessage());
			return;
		}
		players.add(p);
		PlayerJoinEvent join = new PlayerJoinEvent(p, "§e" + name + " joined the game");
		pluginManager.callEvent(join);
		if (join.getJoinMessage() != null) {
			broadcastMessage(join.getJoinMessage());
		}
	}

	private void remove(Player p, String message) {
		players.remove(p);
		if (message != null) {
			broadcastMessage(message);
		}
	}

	/** Fires PlayerKickEvent, prints the kick and takes the player off the server. */
	public void kick(Player p, String reason) {
		PlayerKickEvent kick = new PlayerKickEvent(p, "§e" + p.getName() + " left the game");
		pluginManager.callEvent(kick);
		print("[kick " + p.getName() + "] " + reason);
		remove(p, kick.getLeaveMessage());
	}

	/** Brings a dead player back at the world's spawn and fires PlayerRespawnEvent. */
	public void respawn(Player p) {
		p.revive(spawn());
		print("[respawn " + p.getName() + "]");
		pluginManager.callEvent(new PlayerRespawnEvent(p));
	}

	private Location spawn() {
		return new Location(worlds.get("world"), 0, 64, 0);
	}

	public void print(String line) {
		out.println(line);
	}

	/** Prints what failed and its stack trace; the server goes on, as a real one does. */
	public void error(String what, Throwable e) {
		print(what);
		e.printStackTrace(out);
	}

	/** The server's own "restart": disables the plug-ins and stops. */
	private void stop() {
		pluginManager.disablePlugins();
		scheduler.cancelAllTasks();
		running = false;
		print("[server] stopped");
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		if (words[0].equalsIgnoreCase("restart")) {
			stop();
			return true;
		}
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
		return false;
	}

	/**
	 * Prints a single line instead of sending the message to each player, and counts every player
	 * online without checking Bukkit's broadcast permission.
	 */
	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}

	/**
	 * A fresh copy on each call, whereas Bukkit's collection is a live view that follows joins and
	 * quits.
	 */
	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	/**
	 * Matches only the whole name, ignoring case, whereas Bukkit's getPlayer also takes a unique
	 * prefix of a name.
	 */
	public Player getPlayer(String name) {
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * Fixed at 20, whereas a real server returns its configured player limit.
	 */
	public int getMaxPlayers() {
		return 20;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Messenger getMessenger() {
		return messenger;
	}
}
