/*
 * Checks what a join, quit or kick does: where a joined player is put and how he is reset, the
 * Stats row made for him, and the join and leave broadcasts in the colour of his rank.
 */
package de.FendeFen.Spigot.AllvsAll;

import static de.FendeFen.Spigot.AllvsAll.StandIn.has;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

class JoinLeaveTest {

	@Test
	void aJoinedPlayerIsResetAtTheLobbySetSinceTheStart() throws Exception {
		StandIn server = new StandIn(true);
		server.run("join Ann AllvsAll.admin", "tp Ann world 5 70 5 90 10", "run Ann AllvsAll setlobby");
		// Bob joins after the lobby spot is set, and ten ticks later he stands there, reset to
		// full health and food with an empty inventory.
		has(server.run("join Bob AllvsAll.user AllvsAll.moderator", "tick 10", "info Bob"), "[spawn Firework] world 0.0 64.0 0.0",
				"[broadcast] §cBob §8» §bhas joined the game", "[teleport Bob] world 5.0 70.0 5.0 90.0 10.0",
				"[info] Bob at world 5.0 70.0 5.0 90.0 10.0, health 20.0, food 20, level 0, exp 0.0, fire 0, SURVIVAL, inventory []");
		try (Connection db = StandIn.db()) {
			assertTrue(db.createStatement().executeQuery("SELECT * FROM Stats WHERE UUID = '" + server.uuid("Bob") + "'").next());
		}
	}

	@Test
	void quitsAndKicksShowTheLeaveTextInTheRankColour() throws Exception {
		StandIn server = new StandIn(false);
		for (int i = 0; i < 19; i++) {
			server.run("join P" + i + " AllvsAll.premium");
		}
		server.run("join Bob");
		has(server.run("quit P0"), "[spawn Firework]", "[broadcast] §6P0 §8» §bhas leaved the game");
		has(server.run("quit Bob", "join Bob"), "[broadcast] §aBob §8» §bhas leaved the game");
		// P0's return fills the last of the 20 slots, so Vip's premium login kicks Bob, the only
		// unranked player.
		has(server.run("join P0 AllvsAll.premium", "join Vip AllvsAll.premium"),
				"[kick Bob] §cYou were kicked out of a Premium player or from a Stuff Member", "[broadcast] §aBob §8» §bhas leaved the game");
	}
}
