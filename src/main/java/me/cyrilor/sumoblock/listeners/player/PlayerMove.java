/*
 * Keeps both match players from moving while Game.canStart() is true. Once the game runs, it ends
 * the game when one of them leaves the area around the sumo block, and the other wins by
 * "Falling".
 */
package me.cyrilor.sumoblock.listeners.player;

import me.cyrilor.sumoblock.GameState;
import me.cyrilor.sumoblock.SumoBlock;
import me.cyrilor.sumoblock.handlers.Game;
import me.cyrilor.sumoblock.listeners.MGListener;
import me.cyrilor.sumoblock.utils.LocationUtilities;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove extends MGListener{
	public PlayerMove(SumoBlock pl) {
		super(pl);
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(Game.getP1() == p || Game.getP2()==p){
			if(Game.canStart()){
				// Players may look around but not move before the start
				Location to = e.getFrom();
				to.setPitch(e.getTo().getPitch());
				to.setYaw(e.getTo().getYaw());
				e.setTo(to);
			}
			if(GameState.isState(GameState.IN_GAME)){
				int x = LocationUtilities.getSumoBlock().getBlockX();
				int y = LocationUtilities.getSumoBlock().getBlockY();
				int z = LocationUtilities.getSumoBlock().getBlockZ();
				// Leaving the area around the sumo block loses the game
				if(p.getLocation().getBlockX()>x+1.5 || p.getLocation().getBlockX()<x-1 || p.getLocation().getBlockY()>y+1 || p.getLocation().getBlockY()<y-.5 || p.getLocation().getBlockZ()>z+1.5 || p.getLocation().getBlockZ()<z-1){
					if(p == Game.getP1()){
						Game.setwinner(Game.getP2(), "Falling");
					}
					else{
						Game.setwinner(Game.getP1(), "Falling");
					}
				}
			}
		}
	}
}
