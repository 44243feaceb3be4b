// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Overwrites a set server; Bukkit throws instead.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Logger getLogger() {
		return server.getLogger();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}

	public static void shutdown() {
		server.shutdown();
	}
}
