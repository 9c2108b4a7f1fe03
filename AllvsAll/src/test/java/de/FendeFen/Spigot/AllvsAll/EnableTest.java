package de.FendeFen.Spigot.AllvsAll;

import static de.FendeFen.Spigot.AllvsAll.StandIn.has;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;

import org.junit.jupiter.api.Test;

class EnableTest {

	@Test
	void enableWritesDefaultsRegistersCommandsAndRunsTheLobby() throws Exception {
		StandIn server = new StandIn(false);
		assertTrue(new File("plugins/AllvsAll/config.yml").exists());
		assertTrue(new File("plugins/AllvsAll/messages.yml").exists());
		// run returns everything printed since the start, so the enable log for MySQL off is
		// checked here along with the command answers.
		has(server.run("AllvsAll", "stop", "stats", "tick 20"), "MySQL not aktive", "Stats disabled", "§6Commands",
				"Das Spiel wurde beendet", "§e120 ");
		// restart disables the plug-in before the server reports that it stopped.
		has(server.run("restart"), "§bAllvsAll wurde §cdisable", "[server] stopped");
	}

	@Test
	void aFirstStartAlreadyShowsTheDefaultTexts() throws Exception {
		StandIn server = new StandIn(false);
		server.run("tick 20");
		has(server.run("start", "join Ann"), "[console] §8[§6AllvsAll§8]§3 §aThis Game has started", "[broadcast] §aAnn §8» §bhas joined the game");
	}

	@Test
	void enableWithMySQLCreatesTheStatsTable() throws Exception {
		has(new StandIn(true).run(), "§aPlugin §bAllvsAll §aenable");
		try (Connection db = StandIn.db()) {
			// Only the existence of a table named Stats is checked, not its columns.
			assertTrue(db.createStatement().executeQuery("SHOW TABLES LIKE 'Stats'").next());
		}
	}
}
