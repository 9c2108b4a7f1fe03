// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	/** Turns altColorChar into '§' where a colour or format code follows it. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
