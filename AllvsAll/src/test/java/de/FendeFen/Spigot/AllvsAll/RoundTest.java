package de.FendeFen.Spigot.AllvsAll;

import static de.FendeFen.Spigot.AllvsAll.StandIn.has;

import org.junit.jupiter.api.Test;

/** Lobby 10 s after /start ("tick 220"), grace 120 s ("tick 2400"), deathmatch 120 s, restart. */
class RoundTest {

	@Test
	void aRoundOfTwoEndsWithTheWinnerRewardedAndEveryoneSentToTheFallbackServer() throws Exception {
		StandIn server = StandIn.inLobby(true);
		// tick 220 ends the 10 s lobby after start, so Bob stands on the game spot with the
		// tracker compass while the grace counts down.
		has(server.run("start", "tick 220", "info Bob"), "[broadcast] §8[§6AllvsAll§8]§3 §aThis Game has started", "§aAll player was teleported",
				"[teleport Bob] arena 100.0 70.0 100.0", "inventory [1 COMPASS §3§lPlayer Tracker]", "§3The graceperiode was end in §e120 ");
		has(server.run("tick 2400", "stop", "tick 220"), "[broadcast] §aThe graceperiode has end", "§3The Deathmatch start in §e5 ",
				"§cDeathmatch Started", "[teleport Ann] arena 0.0 70.0 0.0", "[teleport Bob] arena 0.0 70.0 0.0");
		// tick 2680 runs the deathmatch out. Ann's 30 points are the win reward alone, as nobody
		// died.
		has(server.run("tick 2680", "run Ann stats"), "[Ann] §cThe game is over! §6 You won!", "[Ann] §3You got §e30 points §3for the win!",
				"[Ann] §7» §6Points: §330", "[Ann] §7» §6Wins: §31", "[Ann] §7» §6Played: §31", "§3The game restart in §45 ");
		// tick 400 covers the restart countdown, after which each player is sent to lobby-01 and
		// the server stops.
		has(server.run("tick 400"), "§4>>> §cRESTART §4<<<", "[plugin message Ann BungeeCord] Connect lobby-01",
				"[plugin message Bob BungeeCord] Connect lobby-01", "§bAllvsAll wurde §cdisable", "[server] stopped");
	}

	@Test
	void withOnePlayerTheLobbyStartsOver() throws Exception {
		StandIn server = new StandIn(false);
		// With Ann alone the start fails for lack of players, and the lobby count goes back to 60.
		has(server.run("join Ann", "tick 20", "start", "tick 220", "tick 1200"), "[broadcast] §8[§6AllvsAll§8]§3 §cThere are not enough players in the game",
				"This game starts in §e60 ");
	}

	@Test
	void aPhaseWithOnePlayerLeftEndsTheRoundAtOnce() throws Exception {
		StandIn server = StandIn.inLobby(false);
		// Bob quitting during grace leaves one player, and the round ends within 15 s.
		has(server.run("start", "tick 220", "quit Bob", "tick 300"), "[Ann] §cThe game is over! §6 You won!");
	}

	@Test
	void startCutsTheLobbyToTenSecondsOnlyInTheLobbyAndWithPermission() throws Exception {
		StandIn server = StandIn.inLobby(false);
		has(server.run("run Bob start", "start", "tick 20"), "[Bob] §8[§6AllvsAll§8]§3 §cYou don't have permissions to that!",
				"[console] §8[§6AllvsAll§8]§3 §aThis Game has started", "This game starts in §e10 ");
		has(server.run("tick 200", "start"), "[console] §8[§6AllvsAll§8]§3 §cYou can't start this game now!");
	}

	@Test
	void stopLeavesTheGameTenSecondsOrAnswersWithItsUsage() throws Exception {
		StandIn server = StandIn.inLobby(false);
		server.run("start", "tick 2620");
		has(server.run("stop now", "stop", "tick 200"), "§cFalsche Benutzung benutze den Command: §b'/stop'", "§cDas Spiel wurde beendet",
				"§cDeathmatch Started");
	}
}
