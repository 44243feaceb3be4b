/*
 * Teleports a player to the stored spectate location, refusing anyone playing in the running game
 * or any request while that location's world still has its unset name; also holds a shared
 * spectate radius.
 */
package me.cyrilor.sumoblock.handlers;

import me.cyrilor.sumoblock.GameState;
import me.cyrilor.sumoblock.utils.ChatUtilities;
import me.cyrilor.sumoblock.utils.LocationUtilities;

import org.bukkit.entity.Player;

public class Spectate {
	
	public static int spectateRadius;
	
	public static void startSpectate(Player p) {
		if(GameState.isState(GameState.IN_GAME) && (Game.getP1() == p || Game.getP2() == p)) {
			ChatUtilities.sendError(p, "You cannot spectate your own game!");
		}
		else {
			// teleport the player to the spectateLoc //
			if(LocationUtilities.getSpectateLoc().getWorld().getName().equals("PleaseSetBeforeUse")) {
				// A world named PleaseSetBeforeUse means the location was never configured, so the
				// player is told and not teleported.
				ChatUtilities.sendError(p, "Spectate location has not been set!");	
				return;
			}
			p.teleport(LocationUtilities.getSpectateLoc());
		}
	}
	
	public static void setSpectateRadius(int i) {
		spectateRadius = i;
	}
	
	public static int getSpectateRadius() {
		return spectateRadius;
	}
}
