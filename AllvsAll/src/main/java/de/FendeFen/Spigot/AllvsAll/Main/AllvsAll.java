/*
 * Acts as the plugin's main class and its shared store of settings. At class load it reads
 * config.yml and messages.yml from plugins/AllvsAll, writes default entries when a file is absent,
 * and copies the values into public static fields. When the server enables the plugin, onEnable
 * records the instance and starts the lobby countdown. It then opens the MySQL stats table if the
 * config turns MySQL on, and registers the four commands and the event listeners. Other classes
 * read these static fields and getInstance, so they see each setting only as it was when the class
 * loaded.
 */
package de.FendeFen.Spigot.AllvsAll.Main;

import de.FendeFen.Spigot.AllvsAll.Commands.AllvsAllCommand;
import de.FendeFen.Spigot.AllvsAll.Commands.StartCommand;
import de.FendeFen.Spigot.AllvsAll.Commands.StatsCommand;
import de.FendeFen.Spigot.AllvsAll.Commands.StopCommand;
import de.FendeFen.Spigot.AllvsAll.Countdown.Lobby_Countdown;
import de.FendeFen.Spigot.AllvsAll.Events.BlockBreakPlaceListener;
import de.FendeFen.Spigot.AllvsAll.Events.DeathListener;
import de.FendeFen.Spigot.AllvsAll.Events.EntityDamageByEntityListener;
import de.FendeFen.Spigot.AllvsAll.Events.JoinListener;
import de.FendeFen.Spigot.AllvsAll.Events.LeaveListener;
import de.FendeFen.Spigot.AllvsAll.Events.LoginListener;
import de.FendeFen.Spigot.AllvsAll.Events.PlayerChatListener;
import de.FendeFen.Spigot.AllvsAll.Events.RespawnListener;
import de.FendeFen.Spigot.AllvsAll.Events.ServerPingListener;
import de.FendeFen.Spigot.AllvsAll.Game.GameStatus;
import de.FendeFen.Spigot.AllvsAll.Mehoden.PlayerTracker;
import de.FendeFen.Spigot.AllvsAll.MySQLStats.Listener;
import de.FendeFen.Spigot.AllvsAll.MySQLStats.MySQL;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class AllvsAll extends JavaPlugin {

	/**
	 * Set to the running plugin at the start of onEnable and handed out by getInstance.
	 */
	public static AllvsAll AllvsAll;

	//Config	
	public static File ConfigFile = new File("plugins/AllvsAll", "config.yml");
	/**
	 * Both config files are read once when the class loads, before onEnable runs, and the String
	 * fields below copy their values at that moment, after the static block below has written the
	 * defaults of a missing file. Later changes to the config do not update those fields.
	 */
	public static FileConfiguration config = YamlConfiguration.loadConfiguration(ConfigFile);

	//Messages
	public static File MessagesFile = new File("plugins/AllvsAll", "messages.yml");
	/**
	 * Loading a file that does not exist yet gives an empty configuration, which loadMessages then
	 * fills with defaults on a first start.
	 */
	public static FileConfiguration messages = YamlConfiguration.loadConfiguration(MessagesFile);

	static {
		// Static initializers run in textual order, so this block runs after the four file and
		// configuration fields above and before the String fields below. Moving it below them
		// would leave those fields reading empty configurations on a first start. loadConfig goes
		// first because it is the only one that creates the plugins/AllvsAll folder.
		loadConfig();
		loadMessages();
	}

	/**
	 * Fixed text that neither file can change.
	 */
	public static String prefix = "§8[§6AllvsAll§8]§3 ";


	//MySQL
	public static MySQL mysql;

	/**
	 * Not assigned in this class, so each starts at 0.
	 */
	public static int restart;
	public static int lobby;
	public static int grace;
	public static int game;
	public static int deathmatch;

	/**
	 * Fixed defaults that are not read from the config. The offsets are part of the stored values:
	 * lobbytime, gracetime and deathmatchtime hold 121, and restarttime holds 29.
	 */
	public static int gametime = 900;
	public static int lobbytime = 120 + 1;
	public static int gracetime = 120 + 1;
	public static int deathmatchtime = 120 + 1;
	public static int restarttime = 30 - 1;
	/**
	 * Fixed at 20 and not configurable through config.yml.
	 */
	public static int maxPlayers = 20;
	

	//Server
	public static String server = config.getString("Server.fallback");

	//MySQL

	public static String MySQLadresse = config.getString("MySQL.adress");
	/**
	 * getString returns null when a key is absent. That can happen with an existing config.yml
	 * that lacks the key, because defaults are written only when the file is missing.
	 */
	public static String MySQLuser = config.getString("MySQL.user");
	public static String MySQLdatabase = config.getString("MySQL.database");
	public static String MySQLpassword = config.getString("MySQL.password");

	//GroupColorCodes
	public static String GroupUserColorCode = messages.getString("GroupColorCodes.user");
	/**
	 * Each default is a single color code, for example §6 for premium.
	 */
	public static String GroupPremiumColorCode = messages.getString("GroupColorCodes.premium");
	public static String GroupModeratorColorCode = messages.getString("GroupColorCodes.moderator");
	public static String GroupAdminColorCode = messages.getString("GroupColorCodes.admin");

	public static String MessangeGameJoin = messages.getString("Messanges.join");
	public static String MessangeGameLeave = messages.getString("Messanges.leave");
	public static String MessageWartung = messages.getString("Messanges.maintenance");

	public static String MessageSchildLobby = messages.getString("Motd.lobbyMotd");
	public static String MessageSchildInGame = messages.getString("Motd.ingameMotd");
	public static String MessageSchildLobbyFull = messages.getString("Motd.lobbyfullMotd");
	public static String MessageSchildRestart = messages.getString("Motd.restartMotd");
	public static String MessageSchildWartung = messages.getString("Motd.maintenanceMotd");

	public static String MessagesStatsPoints = messages.getString("Stats.Points");
	public static String MessagesStatsKills = messages.getString("Stats.Kills");
	public static String MessagesStatsDeaths = messages.getString("Stats.Deaths");
	public static String MessagesStatsWins = messages.getString("Stats.Wins");
	public static String MessagesStatsPlayed = messages.getString("Stats.Played");

	public static String MessageStartGame = messages.getString("Messanges.StartGame");
	public static String MessageNoStartGame = messages.getString("Messanges.NoStartGame");
	public static String MessageNoStats = messages.getString("Messanges.NoStats");

	public static String MessagesNoPlayer = messages.getString("Messanges.noPlayer");
	public static String MessagesNoPerms = messages.getString("Messanges.noPerms");

	public static String MessagesWartungOn = messages.getString("Messanges.WartungOn");
	public static String MessagesWartungOff = messages.getString("Messanges.WartungOff");
	public static String MessageMorePlayers = messages.getString("Messanges.MorePlayers");
	public static String MessageTpAll = messages.getString("Messanges.TeleportAll");

	/**
	 * Read from the Messages section, not Messanges. loadMessages writes keys under both
	 * spellings, and each key read here matches one written there.
	 */
	public static String SpielSchonBegonnen = messages.getString("Messages.Started");

	public static String GraceEnd = messages.getString("Messanges.GraceEnd");

	public static String KickedByPremium = messages.getString("Messages.KickedByPremium");
	/**
	 * The field name differs from its key: it reads Messages.CantJoinFull.
	 */
	public static String CantKickedAPlayer = messages.getString("Messages.CantJoinFull");

	public static String CountdownMessageLobby = messages.getString("Countdown.Lobby");
	public static String CountdownMessageGrace = messages.getString("Countdown.Grace");
	public static String CountdownMessageGame = messages.getString("Countdown.Game");

	public static String CountdownMessageRestart = messages.getString("Countdown.Restart");
	public static String sekunden = messages.getString("Countdown.second");

	public static String MessageEndMessage = messages.getString("Countdown.EndMessage");
	public static String MessageGetPoinsByWin = messages.getString("Countdown.GetPoinsByWinMessage");
	public static String MessageGameEnd = messages.getString("Countdown.GameEndMessage");

	public static String MessagePlayerNichtGenugPunkte = messages.getString("Messages.PlayersNotEnoughPoints");

	public static String MessagePlayerPunkteKill = messages.getString("Messages.PlayersGetPoinsForKill");
	public static String MessagePlayerPunkteDeath = messages.getString("Messages.PlayersLosePoinsForDeath");


	/**
	 * Given no value here, so it is null until other code assigns it.
	 */
	public static GameStatus status;

	/**
	 * Only writes a banner to the console; nothing else is released or saved here.
	 */
	@Override
	public void onDisable() {

		getServer().getConsoleSender().sendMessage("§6----------------------------------");
		getServer().getConsoleSender().sendMessage("§aPlugin §bAllvsAll wurde §cdisable");
		getServer().getConsoleSender().sendMessage("§aDeveloped by: §bExampleDev");
		getServer().getConsoleSender().sendMessage("§aPlugin Version: §3" + getDescription().getVersion());

		getServer().getConsoleSender().sendMessage("§6----------------------------------");

	}



	@Override
	public void onEnable() {

		// Assigned first, so getInstance already returns this plugin for the countdown and
		// listeners set up below.
		AllvsAll = this;

		Lobby_Countdown.lobby();

		// Reads the config that was loaded at class load, with the defaults of a first start.
		if(config.getBoolean("MySQL.mysql")) {
			// Uses the address, database, user and password strings copied at class load, so edits
			// to config.yml take effect only after a restart.
			mysql = new MySQL(MySQLadresse, MySQLdatabase, MySQLuser, MySQLpassword);		
			// IF NOT EXISTS makes this a no-op on later starts, so a changed column list never
			// reaches a table that already exists.
			mysql.update("CREATE TABLE IF NOT EXISTS Stats(UUID VARCHAR(100), KILLS int(255), DEATHS int(255) , POINTS int(255) , PLAYED int(255), WINS int(255))");
		}
		registerCommands();
		registerListener();

		// Info enable
		if(config.getBoolean("MySQL.mysql")) {
			getServer().getConsoleSender().sendMessage("§6----------------------------------");
			getServer().getConsoleSender().sendMessage("§aPlugin §bAllvsAll §aenable");
			getServer().getConsoleSender().sendMessage("§aDeveloped by: §bExampleDev");
			getServer().getConsoleSender().sendMessage("§aPlugin Version: §3" + getDescription().getVersion());
			getServer().getConsoleSender().sendMessage("§6----------------------------------");

		}else if(!config.getBoolean("MySQL.mysql")) {
			// Prints the same banner as the MySQL branch, plus two lines telling the console that
			// stats are off.
			getServer().getConsoleSender().sendMessage("§6----------------------------------");
			getServer().getConsoleSender().sendMessage("§aPlugin §bAllvsAll §aenable");
			getServer().getConsoleSender().sendMessage("§aDeveloped by: §bExampleDev");
			getServer().getConsoleSender().sendMessage("§aPlugin Version: §3" + getDescription().getVersion());
			getServer().getConsoleSender().sendMessage("");
			getServer().getConsoleSender().sendMessage("§cMySQL not aktive");					
			getServer().getConsoleSender().sendMessage("§cStats disabled");
			getServer().getConsoleSender().sendMessage("§6----------------------------------");
		}

	}

	/**
	 * Returns null if called before onEnable has run.
	 */
	public static AllvsAll getInstance() {
		return AllvsAll;
	}

	/**
	 * Each name must be declared in plugin.yml. getCommand returns null for an undeclared name,
	 * and the setExecutor call would then throw a NullPointerException that stops onEnable before
	 * any listener is registered.
	 */
	private void registerCommands() {
		// Command Initializationen
		getCommand("AllvsAll").setExecutor(new AllvsAllCommand());
		getCommand("start").setExecutor(new StartCommand());
		getCommand("stop").setExecutor(new StopCommand());
		getCommand("stats").setExecutor(new StatsCommand());



	}

	private void registerListener() {

		// Registers the outgoing BungeeCord channel for this plugin; Bukkit refuses to send plugin
		// messages on a channel that is not registered.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		// Event Initialisierung
		getServer().getPluginManager().registerEvents(new JoinListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerChatListener(), this);
		getServer().getPluginManager().registerEvents(new BlockBreakPlaceListener(), this);
		getServer().getPluginManager().registerEvents(new LeaveListener(), this);
		// The stats listener is registered only when MySQL is on, which matches the case where
		// mysql was constructed in onEnable. It must come before DeathListener, which respawns the
		// victim in GAME; a respawned player has no killer, so the kill would not be counted.
		if(config.getBoolean("MySQL.mysql")) {
			getServer().getPluginManager().registerEvents(new Listener(), this);
		}
		getServer().getPluginManager().registerEvents(new DeathListener(), this);
		getServer().getPluginManager().registerEvents(new EntityDamageByEntityListener(), this);
		getServer().getPluginManager().registerEvents(new LoginListener(), this);
		getServer().getPluginManager().registerEvents(new RespawnListener(), this);
		getServer().getPluginManager().registerEvents(new ServerPingListener(), this);
		// Registered like the event listeners above, so its handlers run for the whole time the
		// plugin is enabled.
		getServer().getPluginManager().registerEvents(new PlayerTracker(), this);
	}

	/**
	 * Writes defaults only when config.yml is absent. An existing file is left untouched, so any
	 * keys missing from it stay unset.
	 */
	private static void loadConfig() {

		if(!ConfigFile.exists()) {

			// mkdir creates only the last folder, and its result is ignored. If the folder cannot
			// be made, createNewFile throws an IOException that the outer catch prints.
			new File("plugins/AllvsAll").mkdir();
			try {

				ConfigFile.createNewFile();
				// Defaults are set on the empty configuration loaded from the missing file, so the
				// static String fields read them from memory even before the save below.
				config.set("Server.fallback", "lobby-01");				
				config.set("Server.wartung", false);

				config.set("MySQL.mysql", false);
				config.set("MySQL.adress", "localhost");
				config.set("MySQL.user", "user");
				config.set("MySQL.database", "database");
				config.set("MySQL.password", "password");

				config.save(ConfigFile);

				try {
					// Re-reads the file just saved, replacing the in-memory values with what was
					// written to disk.
					config.load(ConfigFile);
				} catch (InvalidConfigurationException e) {
					e.printStackTrace();
				}

			} catch (IOException e) {
				// If createNewFile fails, no defaults are set, and every getString returns null
				// and getBoolean false, which leaves MySQL off. If only the save fails, the
				// defaults stay in memory for this run.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Follows the same pattern as loadConfig for messages.yml, but does not create the folder and
	 * relies on loadConfig having made it on a first start.
	 */
	private static void loadMessages() {

		if(!MessagesFile.exists()) {

			try {

				// Throws an IOException if the folder is missing, and then no message default is
				// set.
				MessagesFile.createNewFile();
				//Messanges
				messages.set("Messanges.join", "§8» §bhas joined the game");
				messages.set("Messanges.leave", "§8» §bhas leaved the game");

				messages.set("Messanges.maintenance", "§cThis server is in maintenance mode");
				messages.set("Messanges.noPlayer", "§cYou don't are a Player");
				messages.set("Messanges.noPerms", "§cYou don't have permissions to that!");

				messages.set("Messanges.WartungOn", "§3Maintenance Mode: §aOn");
				messages.set("Messanges.WartungOff", "§3Maintenance Mode: §4Off");

				messages.set("Messanges.StartGame", "§aThis Game has started");
				messages.set("Messanges.NoStartGame", "§cYou can't start this game now!");
				messages.set("Messanges.NoStats", "§cStats is not enable");
				messages.set("Messanges.MorePlayers", "§cThere are not enough players in the game");
				messages.set("Messanges.TeleportAll", "§aAll player was teleported");
				messages.set("Messanges.GraceEnd", "§aThe graceperiode has end");

				messages.set("Messages.KickedByPremium", "§cYou were kicked out of a Premium player or from a Stuff Member");
				messages.set("Messages.CantJoinFull", "§cThere was no player to kick found");

				messages.set("Messages.PlayersNotEnoughPoints", "§cYour opponent did not have enough points, so you've got only §e5 points");
				messages.set("Messages.PlayersGetPoinsForKill", "§aYou get §e15 points §aby the Kill");
				messages.set("Messages.PlayersLosePoinsForDeath", "§cYou lose §e10 points");


				messages.set("Messages.Started", "§3The Game is inGame");

				//Countdown

				messages.set("Countdown.Lobby", "§3This game starts in");
				messages.set("Countdown.Grace", "§3The graceperiode was end in");
				messages.set("Countdown.Restart", "§3The game restart in");
				messages.set("Countdown.Game", "§3The Deathmatch start in");
				// Holds the word for seconds.
				messages.set("Countdown.second", "§eseconds");
				messages.set("Countdown.EndMessage", "§aStay online, you're going to lobby Teleports!");
				messages.set("Countdown.GetPoinsByWinMessage", "§3You got §e30 points §3for the win!");
				messages.set("Countdown.GameEndMessage", "§cThe game is over! §6 You won!");
				messages.set("Countdown.Deathmatch", "§3This Deathmatch starts in");

				//Stats


				messages.set("Stats.Points", "Points");
				messages.set("Stats.Kills", "Kills");
				messages.set("Stats.Deaths", "Deaths");
				messages.set("Stats.Wins", "Wins");
				messages.set("Stats.Played", "Played");


				//Motd
				messages.set("Motd.lobbyMotd", "§8[§aLobby§8]");
				messages.set("Motd.ingameMotd", "§8[§cInGame§8]");
				messages.set("Motd.lobbyfullMotd", "§8[§6Full§8]");
				messages.set("Motd.restartMotd", "§8[§cRestart§8]");
				messages.set("Motd.maintenanceMotd", "§8[§4NotJoinable§8]");

				//GroupColorCodes
				messages.set("GroupColorCodes.user", "§a");
				messages.set("GroupColorCodes.premium", "§6");
				messages.set("GroupColorCodes.moderator", "§c");	
				messages.set("GroupColorCodes.admin", "§4");	

				// Saves every default at once; a failure here is caught below, and the values set
				// above stay in memory.
				messages.save(MessagesFile);

				try {
					messages.load(MessagesFile);
				} catch (InvalidConfigurationException e) {						
					e.printStackTrace();
				}




			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
