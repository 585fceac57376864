// Stand-in for Bukkit's Player: a player typed on the stand-in server's console.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final String name;
	public boolean op;
	public Location location;
	private final UUID id = UUID.randomUUID();

	public Player(String name) {
		this.name = name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		// Every permission follows op status, unlike Bukkit, where permissions are granted
		// separately.
		return op;
	}

	public void sendRawMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void teleport(Location to) {
		location = to;
		System.out.printf("[%s] teleported to %s %.1f %.1f %.1f%n", name, to.world.name(), to.x, to.y, to.z);
	}
}
