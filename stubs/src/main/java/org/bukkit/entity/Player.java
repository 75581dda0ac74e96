// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
public class Player implements CommandSender {
	private final String name;
	private Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0);
	public boolean op;
	public Player(String name) {
		this.name = name;
	}
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
	public boolean hasPermission(String permission) {
		return op;
	}
	public Location getLocation() {
		return location;
	}
	public void teleport(Location location) {
		this.location = location;
		// Bukkit's teleport sends no message; this stub prints the destination.
		sendMessage("-> " + location);
	}
}
