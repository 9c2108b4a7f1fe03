package de.FendeFen.Spigot.AllvsAll.Mehoden;

import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

/**
 * Sends a player to the fallback server (Server.fallback in config.yml) through the BungeeCord
 * proxy, with a "Connect" message on the channel that AllvsAll registers.
 */
public class PlayerHubMethode {

	public static void hub(Player p) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		try {
			out.writeUTF("Connect");
			out.writeUTF(AllvsAll.server);
		} catch (IOException e) {
			e.printStackTrace();
		}
		p.sendPluginMessage(AllvsAll.getInstance(), "BungeeCord", b.toByteArray());
	}
}
