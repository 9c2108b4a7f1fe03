/*
 * Checks the stats command on stored values: a player's own, another player's by name, and a
 * reset. It also checks that stats are refused without MySQL, from the console or without
 * permission.
 */
package de.FendeFen.Spigot.AllvsAll;

import static de.FendeFen.Spigot.AllvsAll.StandIn.has;

import org.junit.jupiter.api.Test;

class StatsCommandTest {

	@Test
	void statsShowsStoredValuesAnotherPlayersAndResetsThem() throws Exception {
		StandIn server = new StandIn(true);
		// Ann kills Bob, who has 0 points, so she gets 5, and then she dies once without a killer.
		server.run("join Ann AllvsAll.resettStats", "join Bob", "die Bob Ann", "die Ann");
		has(server.run("run Ann stats"), "[Ann] §7» §6Points: §35", "[Ann] §7» §6Kills: §31", "[Ann] §7» §6Deaths: §31",
				"[Ann] §7» §6Wins: §30", "[Ann] §7» §6Played: §30");
		has(server.run("run Bob stats player Ann"), "[Bob] §7» §6 Player: Ann", "[Bob] §7» §6Points: §35", "[Bob] §7» §6Kills: §31");
		// AllvsAll.resettStats lets Ann clear her own row.
		has(server.run("run Ann stats remove", "run Ann stats"), "§3Stats resettet", "[Ann] §7» §6Points: §30", "[Ann] §7» §6Kills: §30",
				"[Ann] §7» §6Deaths: §30");
	}

	@Test
	void withoutMySQLOrAsConsoleOrWithoutPermissionStatsAreRefused() throws Exception {
		StandIn server = new StandIn(false);
		has(server.run("join Ann", "run Ann stats", "stats", "run Ann stats remove"), "[Ann] §8[§6AllvsAll§8]§3 §cStats is not enable",
				"[console] §cYou don't are a Player", "[Ann] §8[§6AllvsAll§8]§3 §cYou don't have permissions to that!");
	}
}
