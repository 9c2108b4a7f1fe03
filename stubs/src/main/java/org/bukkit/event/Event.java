// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.event;

/** Every stand-in event can be cancelled; the server asks only where a listener may cancel. */
public class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
