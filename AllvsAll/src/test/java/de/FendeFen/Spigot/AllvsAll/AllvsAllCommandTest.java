package de.FendeFen.Spigot.AllvsAll;

import static de.FendeFen.Spigot.AllvsAll.StandIn.has;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class AllvsAllCommandTest {

	@Test
	void adminsGetTheCommandListAndOthersTheInfoText() throws Exception {
		// Ann holds AllvsAll.admin and Bob no permission, so only Ann gets the command list while
		// Bob gets the info text.
		String printed = new StandIn(false).run("join Ann AllvsAll.admin", "join Bob", "run Ann AllvsAll", "run Bob AllvsAll");
		has(printed, "[Ann] §6Commands", "[Ann] §a/AllvsAll maintenance on/off §8: §b Maintenace modus",
				"[Bob] §aAllvsAll is a funney MiniGame by §3ExampleDev");
		assertFalse(printed.contains("[Bob] §6Commands"));
	}

	@Test
	void aSpotIsSavedWhereTheAdminStandsAndRefusedToOthers() throws Exception {
		StandIn server = new StandIn(false);
		// The tp with yaw 90 and pitch 10 sets Ann's facing, so setgame must store the rotation
		// too. Bob's setlobby is refused, and the console's setdeathmatch is rejected because only
		// a player has a position.
		has(server.run("join Ann AllvsAll.admin", "join Bob", "tp Ann arena 1.5 70 -2 90 10", "run Ann AllvsAll setgame", "run Bob AllvsAll setlobby",
				"AllvsAll setdeathmatch"), "[Ann] §8[§6AllvsAll§8]§3 §aYou have to set the Game-Spawn", "[sound Ann] LEVEL_UP",
				"[Bob] §8[§6AllvsAll§8]§3 §cYou don't have permissions to that!", "[console] §8[§6AllvsAll§8]§3 §cYou don't are a Player");
		YamlConfiguration spots = YamlConfiguration.loadConfiguration(new File("plugins/AllvsAll/locations.yml"));
		assertEquals("arena", spots.getString("AllvsAll.Game.world"));
		assertEquals("1.5 70.0 -2.0 90.0 10.0", spots.getDouble("AllvsAll.Game.x") + " " + spots.getDouble("AllvsAll.Game.y") + " "
				+ spots.getDouble("AllvsAll.Game.z") + " " + spots.getDouble("AllvsAll.Game.yaw") + " " + spots.getDouble("AllvsAll.Game.pitch"));
		// Bob's refused setlobby must leave no Lobby section behind.
		assertNull(spots.get("AllvsAll.Lobby"));
	}

	@Test
	void maintenanceRefusesLoginsAndShowsItsMotdUntilSwitchedOff() throws Exception {
		StandIn server = new StandIn(false);
		server.run("tick 20");
		has(server.run("AllvsAll maintenance on", "join Ann", "ping"), "§3Maintenance Mode: §aOn",
				"[refused Ann] §cThis server is in maintenance mode", "[motd] §8[§4NotJoinable§8]");
		// The switch must persist, so the flag is written to config.yml under the key wartung.
		assertTrue(new String(Files.readAllBytes(Paths.get("plugins/AllvsAll/config.yml")), UTF_8).contains("wartung: true"));
		has(server.run("AllvsAll maintenance off", "join Ann", "ping"), "§3Maintenance Mode: §4Off", "§aAnn §8» §bhas joined", "[motd] §8[§aLobby§8]");
		// A non-admin cannot turn maintenance on, so Bob still gets in.
		has(server.run("run Ann AllvsAll maintenance on", "join Bob", "ping"), "[Ann] §8[§6AllvsAll§8]§3 §cYou don't have permissions to that!",
				"§aBob §8» §bhas joined", "[motd] §8[§aLobby§8]");
	}
}
