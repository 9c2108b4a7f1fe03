/*
 * Checks what each phase of a round allows: breaking, placing and hits, logins, the server-list
 * text, the compass and the points moved on a kill. All tests but the full-server one start from
 * StandIn.inLobby, with admin Ann and plain Bob counting down in the lobby.
 */
package de.FendeFen.Spigot.AllvsAll;

import static de.FendeFen.Spigot.AllvsAll.StandIn.has;

import org.junit.jupiter.api.Test;

/** From the lobby: GRACE after "start", "tick 220"; GAME after "tick 2400"; DEATHMATCH after "stop", "tick 220". */
class PhaseRulesTest {

	@Test
	void blocksAreBrokenAndPlacedOnlyInGraceAndGame() throws Exception {
		StandIn server = StandIn.inLobby(false);
		// Breaking and placing are cancelled in the lobby and in the deathmatch, and allowed in
		// grace and game.
		has(server.run("break Bob"), "[break Bob] cancelled");
		has(server.run("start", "tick 220", "place Bob"), "[place Bob] done");
		has(server.run("tick 2400", "break Bob"), "[break Bob] done");
		has(server.run("stop", "tick 220", "place Bob"), "[place Bob] cancelled");
	}

	@Test
	void playersHurtEachOtherOnlyInGameAndDeathmatch() throws Exception {
		StandIn server = StandIn.inLobby(false);
		has(server.run("hit Ann Bob", "start", "tick 220", "hit Ann Bob"), "[hit Ann Bob] cancelled");
		has(server.run("tick 2400", "hit Ann Bob"), "[hit Ann Bob] done");
		has(server.run("stop", "tick 220", "hit Bob Ann", "info Ann"), "[hit Bob Ann] done", "health 19.0");
	}

	@Test
	void loginsAreRefusedDuringTheRound() throws Exception {
		StandIn server = StandIn.inLobby(false);
		has(server.run("start", "tick 220", "join Cid"), "[refused Cid] §3The Game is inGame");
		has(server.run("tick 2400", "join Cid"), "[refused Cid] §3The Game is inGame");
		// tick 2680 runs out the deathmatch, after which logins get the restart text.
		has(server.run("stop", "tick 220", "tick 2680", "join Cid"), "[refused Cid] §cThis server are restarting!");
	}

	@Test
	void onAFullServerARankedLoginKicksAnUnrankedPlayerOrIsRefused() throws Exception {
		StandIn server = new StandIn(false);
		server.run("join Bob");
		for (int i = 0; i < 19; i++) {
			server.run("join P" + i + " AllvsAll.premium");
		}
		// Bob and 19 premium players fill the 20 slots. Ann's admin login kicks Bob, the only
		// unranked player, and Cid then finds nobody to kick and is refused.
		has(server.run("join Ann AllvsAll.admin", "join Cid AllvsAll.premium"), "[kick Bob] §cYou were kicked out of a Premium player",
				"[broadcast] §4Ann §8» §bhas joined", "[refused Cid] §cEs tut mir leid aber du kannst diesem Spiel nicht beitreten!");
	}

	@Test
	void aDeathInGameSendsThePlayerOffAndARespawnInTheLobbyResetsHim() throws Exception {
		StandIn server = StandIn.inLobby(false);
		has(server.run("die Bob", "respawn Bob", "tick 10", "info Bob"), "[teleport Bob] world 5.0 70.0 5.0",
				"[info] Bob at world 5.0 70.0 5.0 0.0 0.0, health 20.0, food 20, level 0");
		// tick 2620 spans the 10 s lobby and the 120 s grace, so Bob dies in the game phase and is
		// kicked to lobby-01.
		has(server.run("start", "tick 2620", "die Bob Ann"), "[respawn Bob]", "[kick Bob] §aDu bist gestorben! Vielleicht hast du einandern mal Glück",
				"[plugin message Bob BungeeCord] Connect lobby-01");
	}

	@Test
	void theServerListShowsThePhase() throws Exception {
		StandIn server = StandIn.inLobby(false);
		for (int i = 0; i < 18; i++) {
			server.run("join P" + i);
		}
		// Ann, Bob and 18 more make 20, so the list reads Full until P0 quits.
		has(server.run("ping", "quit P0", "ping"), "[motd] §8[§6Full§8]", "[motd] §8[§aLobby§8]");
		has(server.run("start", "tick 220", "ping"), "[motd] §8[§cInGame§8]");
		has(server.run("tick 2400", "stop", "tick 220", "ping", "tick 2680", "ping"), "[motd] §8[§cInGame§8]", "[motd] §8[§cRestart§8]");
	}

	@Test
	void theCompassNamesTheNearestPlayerOnlyAfterTheGrace() throws Exception {
		StandIn server = StandIn.inLobby(false);
		has(server.run("start", "tick 220", "use Ann"), "[Ann] §8[§6AllvsAll§8]§3 §cThe game is still in the Grace period");
		// At the start Ann was put on the game spot 100 70 100, so Bob at 103 70 104 is 5 blocks
		// away (3, 0, 4).
		has(server.run("tick 2400", "tp Bob arena 103 70 104", "use Ann", "info Ann"),
				"[Ann] §8[§6AllvsAll§8]§3 §6The player §cBob §6is §e 5blocks away from you", "compass target arena 103.0 70.0 104.0");
		has(server.run("tp Bob world 0 0 0", "use Ann"), "[Ann] §8[§6AllvsAll§8]§3 §cThere are no players in your area");
	}

	@Test
	void chatShowsTheNameInTheColourOfTheHighestRank() throws Exception {
		StandIn server = StandIn.inLobby(false);
		has(server.run("join Cid AllvsAll.user AllvsAll.premium", "chat Cid 100% sure", "chat Bob hi"), "[chat] §6Cid §8» §f§o100% sure",
				"[chat] §aBob §8» §f§ohi");
	}

	@Test
	void aKillMovesPointsByTheVictimsBalanceAndADeathWithoutKillerCountsOnly() throws Exception {
		StandIn server = StandIn.inLobby(true);
		has(server.run("die Bob Ann"), "[sound Ann] LEVEL_UP",
				"[Ann] §8[§6AllvsAll§8]§3 §cYour opponent did not have enough points, so you've got only §e5 points");
		// Ann at 5 loses 10 and drops to -5, as only a balance of exactly 0 is spared. Bob's death
		// without a killer counts only as a death.
		has(server.run("die Ann Bob", "die Bob", "run Ann stats", "run Bob stats"), "[Ann] §8[§6AllvsAll§8]§3 §cYou lose §e10 points",
				"[Bob] §8[§6AllvsAll§8]§3 §aYou get §e15 points §aby the Kill", "[Ann] §7» §6Points: §3-5", "[Ann] §7» §6Deaths: §31", "[Bob] §7» §6Points: §315",
				"[Bob] §7» §6Kills: §31", "[Bob] §7» §6Deaths: §32");
		// New Cid has 0 points, so Ann gains only 5, going from -5 to 0.
		has(server.run("join Cid", "start", "tick 2620", "die Cid Ann", "run Ann stats"), "[sound Ann] LEVEL_UP", "[Ann] §7» §6Points: §30",
				"[Ann] §7» §6Kills: §32");
	}
}
