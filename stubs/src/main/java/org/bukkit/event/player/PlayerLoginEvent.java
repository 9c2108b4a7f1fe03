// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

	public enum Result {
		ALLOWED, KICK_FULL, KICK_OTHER
	}

	private Result result = Result.ALLOWED;
	private String kickMessage;

	public PlayerLoginEvent(Player player) {
		super(player);
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return kickMessage;
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.kickMessage = message;
	}
}
