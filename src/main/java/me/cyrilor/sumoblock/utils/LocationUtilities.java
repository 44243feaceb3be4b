/*
 * Holds the sumo block location, the two spawn points derived from it and each player's previous
 * location in static fields shared across the plugin.
 */
package me.cyrilor.sumoblock.utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class LocationUtilities {
	
	private static Location sumoBlockLoc;
	private static Location p1Location, p2Location, p1Previous, p2Previous;
	
	/**
	 * Must run before teleportToBlock. For a block at x=10, z=20, player one stands at (11.2,
	 * 19.8) with yaw 45 and player two at (9.8, 21.2) with yaw -135, on opposite corners facing
	 * each other.
	 */
	public static void setSumoBlock(Location loc) {
		sumoBlockLoc = loc;
		double p1x, p2x, p1y, p2y, p1z, p2z;
		p1x = sumoBlockLoc.getBlockX() + 1.2;
		p2x = sumoBlockLoc.getBlockX() - .2;
		p1y = sumoBlockLoc.getBlockY();
		p2y = sumoBlockLoc.getBlockY();
		p1z = sumoBlockLoc.getBlockZ() - .2;
		p2z = sumoBlockLoc.getBlockZ() + 1.2;
		p1Location = new Location(sumoBlockLoc.getWorld(), p1x, p1y, p1z, 45, 0);
		p2Location = new Location(sumoBlockLoc.getWorld(), p2x, p2y, p2z, -135, 0);
	}
	
	public static void teleportToBlock(Player p1, Player p2) {
		p1.teleport(p1Location);
		p2.teleport(p2Location);
	}

	public static Location getSumoBlock() {
		return sumoBlockLoc;
	}
	
	public static void setP1Previous(Location loc) {
		p1Previous = loc;
	}
	
	public static void setP2Previous(Location loc) {
		p2Previous = loc;
	}
	
	public static Location getP1Previous() {
		return p1Previous;
	}
	
	public static Location getP2Previous() {
		return p2Previous;
	}
}
