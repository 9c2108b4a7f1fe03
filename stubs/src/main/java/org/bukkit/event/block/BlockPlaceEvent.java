// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
}
