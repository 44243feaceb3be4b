// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	boolean isOnline();

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	boolean isSneaking();
}
