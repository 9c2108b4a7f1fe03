// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Format "%1$s" is the player's name and "%2$s" the message. */
public class AsyncPlayerChatEvent extends PlayerEvent {

	private final String message;
	private String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
