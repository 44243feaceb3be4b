// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit;

public enum Material {
	LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
