// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/** Hands this task to the server thread, to run after what is already queued there. */
	public synchronized BukkitTask runTask(Plugin plugin) {
		// Unlike Bukkit, scheduling the same runnable twice is not refused.
		return Bukkit.getServer().getScheduler().runTask(plugin, this);
	}
}
