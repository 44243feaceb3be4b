// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	Player getPlayer(String name);

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	Logger getLogger();

	World getWorld(String name);

	int broadcastMessage(String message);

	void shutdown();
}
