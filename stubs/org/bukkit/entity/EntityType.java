// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit.entity;

public enum EntityType {
	FIREWORK
}
