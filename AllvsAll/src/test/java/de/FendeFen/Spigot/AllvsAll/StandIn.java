package de.FendeFen.Spigot.AllvsAll;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * The plug-in started on the stand-in server as its start does, in target/server, driven through
 * the server's console. With stats on, it uses the MariaDB database that .ci/run creates.
 */
class StandIn {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Server server;

	/** A start on an empty plugins/AllvsAll; with mysql, config.yml turns stats on in an empty database. */
	StandIn(boolean mysql) throws Exception {
		File folder = new File("plugins/AllvsAll");
		folder.mkdirs();
		for (File file : folder.listFiles()) {
			file.delete();
		}
		if (mysql) {
			try (Connection db = db()) {
				db.createStatement().execute("DROP TABLE IF EXISTS Stats");
			}
			Files.write(new File(folder, "config.yml").toPath(), ("Server:\n  fallback: lobby-01\n  wartung: false\nMySQL:\n  mysql: true\n"
					+ "  adress: localhost\n  user: allvsall\n  database: allvsall\n  password: allvsall\n").getBytes(UTF_8));
		}
		server = new Server(new PrintStream(out, true, "UTF-8"));
		server.start(new File(System.getProperty("plugin")));
	}

	/**
	 * Ann (admin) has set the lobby, game and deathmatch spots, Bob has joined and the lobby counts
	 * down (its first second passed before they joined, as on a real server).
	 */
	static StandIn inLobby(boolean mysql) throws Exception {
		StandIn server = new StandIn(mysql);
		server.run("tick 1", "join Ann AllvsAll.admin", "tp Ann world 5 70 5", "run Ann AllvsAll setlobby", "tp Ann arena 100 70 100",
				"run Ann AllvsAll setgame", "tp Ann arena 0 70 0", "run Ann AllvsAll setdeathmatch", "join Bob", "tick 19");
		return server;
	}

	static Connection db() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/allvsall", "allvsall", "allvsall");
	}

	/** The UUID that the server gives a player of that name. */
	String uuid(String name) {
		return new Player(name, Collections.<String>emptySet(), null).getUniqueId().toString();
	}

	/** Runs console lines; returns what the server printed since the last call (or the start). */
	String run(String... lines) {
		for (String line : lines) {
			server.console(line);
		}
		String printed = new String(out.toByteArray(), UTF_8);
		out.reset();
		return printed;
	}

	static void has(String printed, String... parts) {
		for (String part : parts) {
			assertTrue(printed.contains(part), () -> "no \"" + part + "\" in:\n" + printed);
		}
	}
}
