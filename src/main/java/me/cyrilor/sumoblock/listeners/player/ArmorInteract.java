/*
 * Cancels every inventory click made by either match player while the state is countdown or in
 * game; clicks by anyone else, or in any other state, go through unchanged.
 */
package me.cyrilor.sumoblock.listeners.player;

import me.cyrilor.sumoblock.GameState;
import me.cyrilor.sumoblock.SumoBlock;
import me.cyrilor.sumoblock.handlers.Game;
import me.cyrilor.sumoblock.listeners.MGListener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ArmorInteract extends MGListener{
	public ArmorInteract(SumoBlock pl) {
		super(pl);
	}
	
	@EventHandler
	public void onPlayerArmorInteract(InventoryClickEvent e){
		if(GameState.isState(GameState.IN_GAME)||GameState.isState(GameState.COUNT_DOWN)){
			if(Game.getP1() == e.getWhoClicked() || Game.getP2() == e.getWhoClicked()){
				e.setCancelled(true);
			}
		}
	}
}
