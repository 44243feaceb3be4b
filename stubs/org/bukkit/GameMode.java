// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
