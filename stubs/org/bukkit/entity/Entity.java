// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	Location getLocation();

	boolean teleport(Location location);
}
