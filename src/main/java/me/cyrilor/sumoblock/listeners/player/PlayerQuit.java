/*
 * When either match player disconnects during the game, the other player is declared the winner
 * with the reason "Quitting". Quits in any other state, or by other players, do nothing here.
 */
package me.cyrilor.sumoblock.listeners.player;

import me.cyrilor.sumoblock.GameState;
import me.cyrilor.sumoblock.SumoBlock;
import me.cyrilor.sumoblock.handlers.Game;
import me.cyrilor.sumoblock.listeners.MGListener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit extends MGListener {
	public PlayerQuit(SumoBlock pl) {
		super(pl);
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		if(GameState.isState(GameState.IN_GAME)){
			Player p = e.getPlayer();
			if(Game.getP1() == p){
				Game.setwinner(Game.getP2(), "Quitting");
			}
			if(Game.getP2() == p){
				Game.setwinner(Game.getP1(), "Quitting");
			}
		}	
	}
}
