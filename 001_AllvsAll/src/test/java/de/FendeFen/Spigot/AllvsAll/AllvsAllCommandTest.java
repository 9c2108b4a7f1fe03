package de.FendeFen.Spigot.AllvsAll;

import static de.FendeFen.Spigot.AllvsAll.StandIn.has;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class AllvsAllCommandTest {

	@Test
	void maintenanceRefusesLoginsAndShowsItsMotdUntilSwitchedOff() throws Exception {
		StandIn server = new StandIn(false);
		server.run("tick 20");
		has(server.run("AllvsAll maintenance on", "join Ann", "ping"), "§3Maintenance Mode: §aOn",
				"[refused Ann] §cThis server is in maintenance mode", "[motd] §8[§4NotJoinable§8]");
		assertTrue(new String(Files.readAllBytes(Paths.get("plugins/AllvsAll/config.yml")), UTF_8).contains("wartung: true"));
		has(server.run("AllvsAll maintenance off", "join Ann", "ping"), "§3Maintenance Mode: §4Off", "§aAnn §8» §bhas joined", "[motd] §8[§aLobby§8]");
		has(server.run("run Ann AllvsAll maintenance on", "join Bob", "ping"), "[Ann] §8[§6AllvsAll§8]§3 §cYou don't have permissions to that!",
				"§aBob §8» §bhas joined", "[motd] §8[§aLobby§8]");
	}
}
