// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends Entity {

	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private double health = 20;
	private int foodLevel = 20, level, fireTicks;
	private float exp;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean dead;
	private Player killer;
	private Location compassTarget;

	public Player(String name, Collection<String> permissions, Location location) {
		this.name = name;
		this.permissions = new HashSet<>(permissions);
		super.teleport(location);
	}

	public String getName() {
		return name;
	}

	/** Name-based, as on a server in offline mode, so a name keeps its stats across starts. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	@Override
	public boolean teleport(Location location) {
		Bukkit.getServer().print("[teleport " + name + "] " + location);
		return super.teleport(location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Volume and pitch are ignored and nothing plays; this stub only prints the sound and
		// place, unlike the server, which plays the sound at them.
		Bukkit.getServer().print("[sound " + name + "] " + sound + " at " + location);
	}

	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Channel " + channel + " is not registered");
		}
		if (!Bukkit.getServer().getOnlinePlayers().contains(this)) {
			return; // a player who has left has no connection to carry it
		}
		StringBuilder strings = new StringBuilder();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0) {
				strings.append(' ').append(in.readUTF());
			}
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		Bukkit.getServer().print("[plugin message " + name + " " + channel + "]" + strings);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().kick(this, message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Any value is accepted in this stub, unlike Bukkit, which throws IllegalArgumentException
		// for health below zero or above the maximum.
		this.health = health;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void setCompassTarget(Location compassTarget) {
		this.compassTarget = compassTarget;
	}

	public boolean isDead() {
		return dead;
	}

	public Player getKiller() {
		return killer;
	}

	public void die(Player killer) {
		this.dead = true;
		this.health = 0;
		this.killer = killer;
	}

	public void revive(Location spawn) {
		this.dead = false;
		this.health = 20;
		this.killer = null;
		super.teleport(spawn);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void respawn() {
			Bukkit.getServer().respawn(Player.this);
		}
	}

	@Override
	public String toString() {
		return name + " at " + getLocation() + ", health " + health + ", food " + foodLevel + ", level " + level + ", exp " + exp
				+ ", fire " + fireTicks + ", " + gameMode + ", inventory " + inventory + ", dead " + dead + ", killer "
				+ (killer == null ? null : killer.name) + ", compass target " + compassTarget;
	}
}
