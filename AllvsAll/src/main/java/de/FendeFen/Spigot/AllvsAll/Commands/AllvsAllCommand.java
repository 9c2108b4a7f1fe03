/*
 * Handles the AllvsAll admin command: help text, saving three spawn points and toggling
 * maintenance. Each setter reads the sending player's world name, x, y, z, yaw and pitch, writes
 * them under AllvsAll.Lobby, AllvsAll.Game or AllvsAll.Deathmatch in the static cfg, then saves
 * cfg to locations.yml at once. Since f and cfg are public static, they hold one loaded copy
 * shared by every caller. The maintenance flag goes to the config object in AllvsAll instead.
 */
package de.FendeFen.Spigot.AllvsAll.Commands;

import de.FendeFen.Spigot.AllvsAll.Main.AllvsAll;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class AllvsAllCommand implements CommandExecutor{

	/**
	 * The path is relative, so it is resolved against the server's working directory.
	 */
	public static File f = new File("plugins/AllvsAll","locations.yml");
	/**
	 * Loaded once when the class initialises; each setter edits this in-memory copy and writes it
	 * back to f.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// null when the command comes from the console
		Player p = sender instanceof Player ? (Player) sender : null;
			if(cmd.getName().equalsIgnoreCase("AllvsAll")){
				// This block does not return, but the later checks need one or two arguments, so
				// nothing else runs after the help or info text.
				if(args.length == 0){
					if(sender.hasPermission("AllvsAll.admin")){
						sender.sendMessage("§6Commands");
						sender.sendMessage("§a/AllvsAll setlobby §8: §bSet the Lobby Spawn");
						sender.sendMessage("§a/AllvsAll setgame §8: §bSet the Game spawn");
						sender.sendMessage("§a/AllvsAll setdeathmatch §8: §bSet the DM Spawn");
						sender.sendMessage("§a/AllvsAll maintenance on/off §8: §b Maintenace modus");
						sender.sendMessage("§a/Stats : Show you stats");
					}else{
					sender.sendMessage("§4§l§m--------------------------------------------");
					sender.sendMessage("§6§l                   AllVsAll");
					sender.sendMessage("§aAllvsAll is a funney MiniGame by §3ExampleDev");
					sender.sendMessage("§3Download this Plugin now:");
					sender.sendMessage("§6https://plugins.example/minigame-allvsall/");
					sender.sendMessage("§4§l§m--------------------------------------------");
					}
				}
				// All three setters follow one pattern with a different section key: the sender
				// must be a player holding AllvsAll.admin. An unrecognised single argument gets no
				// reply.
				if(args.length == 1){
					if(args[0].equalsIgnoreCase("setlobby")){
						if(sender instanceof Player){
						if(p.hasPermission("AllvsAll.admin")){
							Location loc = p.getLocation();
							String world = p.getWorld().getName();
							double x = loc.getX();
							double y = loc.getY();
							double z = loc.getZ();
							// Yaw and pitch are floats on Location; they are stored as doubles, so
							// they need a cast back to float when rebuilt into a Location.
							double yaw = loc.getYaw();
							double pitch = loc.getPitch();
							cfg.set("AllvsAll.Lobby.world", world);
							cfg.set("AllvsAll.Lobby.x", x);
							cfg.set("AllvsAll.Lobby.y", y);
							cfg.set("AllvsAll.Lobby.z", z);
							cfg.set("AllvsAll.Lobby.yaw", yaw);
							cfg.set("AllvsAll.Lobby.pitch", pitch);
							// The confirmation and sound follow only a successful save; on any
							// exception the sender sees the error text while the new values stay
							// in cfg unsaved.
							try{
								cfg.save(f);
								sender.sendMessage(AllvsAll.prefix + "§aYou have to set the Lobby");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 2F,2F);
							}catch(Exception e){
								sender.sendMessage(AllvsAll.prefix + "§4ERROR!");
							}
						}else{
							p.sendMessage(AllvsAll.prefix + AllvsAll.MessagesNoPerms);
						}
						}else{
							sender.sendMessage(AllvsAll.prefix + AllvsAll.MessagesNoPlayer);
						}	
					}
					// Same steps as setlobby, under AllvsAll.Game.
					if(args[0].equalsIgnoreCase("setgame")){
						if(sender instanceof Player){
						if(p.hasPermission("AllvsAll.admin")){
						Location loc = p.getLocation();
						String world = p.getWorld().getName();
						double x = loc.getX();
						double y = loc.getY();
						double z = loc.getZ();
						double yaw = loc.getYaw();
						double pitch = loc.getPitch();
						cfg.set("AllvsAll.Game.world", world);
						cfg.set("AllvsAll.Game.x", x);
						cfg.set("AllvsAll.Game.y", y);
						cfg.set("AllvsAll.Game.z", z);
						cfg.set("AllvsAll.Game.yaw", yaw);
						cfg.set("AllvsAll.Game.pitch", pitch);
						try{
							cfg.save(f);
							sender.sendMessage(AllvsAll.prefix + "§aYou have to set the Game-Spawn");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 2F,2F);
						}catch(Exception e){
							sender.sendMessage(AllvsAll.prefix + "§4ERROR!");
						}
						}else{
							p.sendMessage(AllvsAll.prefix + AllvsAll.MessagesNoPerms);
						}
						}else{
							sender.sendMessage(AllvsAll.prefix + AllvsAll.MessagesNoPlayer);
						}
					}
					// Same steps as setlobby, under AllvsAll.Deathmatch.
					if(args[0].equalsIgnoreCase("setdeathmatch")){
						if(sender instanceof Player){
						if(p.hasPermission("AllvsAll.admin")){
						Location loc = p.getLocation();
						String world = p.getWorld().getName();
						double x = loc.getX();
						double y = loc.getY();
						double z = loc.getZ();
						double yaw = loc.getYaw();
						double pitch = loc.getPitch();
						cfg.set("AllvsAll.Deathmatch.world", world);
						cfg.set("AllvsAll.Deathmatch.x", x);
						cfg.set("AllvsAll.Deathmatch.y", y);
						cfg.set("AllvsAll.Deathmatch.z", z);
						cfg.set("AllvsAll.Deathmatch.yaw", yaw);
						cfg.set("AllvsAll.Deathmatch.pitch", pitch);
						try{
							cfg.save(f);
							sender.sendMessage(AllvsAll.prefix + "§aYou have to set the DM-Spawn");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 2F,2F);
						}catch(Exception e){
							sender.sendMessage(AllvsAll.prefix + "§4ERROR!");
						}
						}else{
							p.sendMessage(AllvsAll.prefix + AllvsAll.MessagesNoPerms);
						}
						}else{
							sender.sendMessage(AllvsAll.prefix + AllvsAll.MessagesNoPlayer);
						}
					}
				}	
				// Maintenance is switched on the loaded config, which LoginListener and
				// ServerPingListener read, and saved to config.yml.
				if(args.length == 2 && args[0].equalsIgnoreCase("maintenance")){
					if(sender.hasPermission("AllvsAll.admin")){
						// A second argument other than on or off matches neither branch and gets
						// no reply.
						if(args[1].equalsIgnoreCase("on")){
							AllvsAll.config.set("Server.wartung", true);
							try {
								AllvsAll.config.save(AllvsAll.ConfigFile);
								sender.sendMessage(AllvsAll.prefix + AllvsAll.MessagesWartungOn);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if(args[1].equalsIgnoreCase("off")){
							AllvsAll.config.set("Server.wartung", false);
							try {
								AllvsAll.config.save(AllvsAll.ConfigFile);
								sender.sendMessage(AllvsAll.prefix + AllvsAll.MessagesWartungOff);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}else{
						sender.sendMessage(AllvsAll.prefix + AllvsAll.MessagesNoPerms);
					}
				}
			}
		// Returning true in every case keeps Bukkit from sending the command's usage text.
		return true;
	}
}
