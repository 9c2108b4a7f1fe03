// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.inventory.meta;

public class ItemMeta {

	private String displayName;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String toString() {
		return String.valueOf(displayName);
	}
}
