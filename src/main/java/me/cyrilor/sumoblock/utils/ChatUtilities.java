/*
 * Formats SumoBlock chat output: a colored tag is prefixed to player messages, errors and the help
 * menu. Broadcasts reach only the two players held by Game, so both must be set before broadcast
 * is called. Console errors go to the server logger instead.
 */
package me.cyrilor.sumoblock.utils;

import me.cyrilor.sumoblock.handlers.Game;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatUtilities {
	
	private static String consoleError() {
		return "[SumoBlock] Error: ";
	}
	
	private static String starter() {
		// The tag ends in white, so message text that follows it is white unless it sets its own
		// color.
		return (ChatColor.GRAY + "[" + ChatColor.GOLD + "S" + ChatColor.YELLOW + "umo" + ChatColor.GOLD + "B" + ChatColor.YELLOW + "lock" + ChatColor.GRAY + "] " + ChatColor.WHITE);
	}
	public static void help(final Player p) {
		p.sendMessage("");
		p.sendMessage(ChatColor.GRAY + "============= " + ChatColor.GOLD + "S" + ChatColor.YELLOW + "umo" + ChatColor.GOLD + "B" + ChatColor.YELLOW + "lock" + ChatColor.GRAY + " =============");
		p.sendMessage(ChatColor.GRAY + "/" + ChatColor.YELLOW + "sb help " + ChatColor.GRAY + "--" + ChatColor.WHITE + " displays help menu");
		p.sendMessage(ChatColor.GRAY + "/" + ChatColor.YELLOW + "sb challenge <player> " + ChatColor.GRAY + "--" + ChatColor.WHITE + " challenges another player to sumo match");
		p.sendMessage(ChatColor.GRAY + "/" + ChatColor.YELLOW + "sb accept " + ChatColor.GRAY + "--" + ChatColor.WHITE + " accepts a sumo match challenge");
		p.sendMessage(ChatColor.GRAY + "/" + ChatColor.YELLOW + "sb deny " + ChatColor.GRAY + "--" + ChatColor.WHITE + " denies a sumo match challenge");
		// The setblock entry appears only for players with the sumoblock.admin permission.
		if (p.hasPermission("sumoblock.admin")) {
			p.sendMessage(ChatColor.GRAY + "/" + ChatColor.YELLOW + "sb setblock " + ChatColor.GRAY + "--" + ChatColor.WHITE + " sets the sumo block your standing on");
		}
		p.sendMessage(ChatColor.GRAY + "===============================");
	}
	public static void sendError(final Player p, final String msg) {
		p.sendMessage(starter() + ChatColor.RED + "Error" + ChatColor.GRAY + ": " + ChatColor.RED + msg);
	}
	/**
	 * Despite the name, only Game's two players receive the message, not the whole server.
	 */
	public static void broadcast(final String msg) {
		Game.getP1().sendMessage(starter() + msg);
		Game.getP2().sendMessage(starter() + msg);
	}
	public static void sendMsg(final Player p, final String msg) {
		p.sendMessage(starter() + msg);
	}
	/**
	 * Written at info level, with the error tag marking it as an error.
	 */
	public static void consoleError(final String msg) {
		Bukkit.getLogger().info(consoleError() + msg);
	}

}
