/*
 * Treats sneaking as a loss. While the game runs, either match player toggling sneak, with no
 * check of whether they start or stop, hands the win to the other player with the reason
 * "Sneaking".
 */
package me.cyrilor.sumoblock.listeners.player;

import me.cyrilor.sumoblock.GameState;
import me.cyrilor.sumoblock.SumoBlock;
import me.cyrilor.sumoblock.handlers.Game;
import me.cyrilor.sumoblock.listeners.MGListener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerToggleSneak extends MGListener {
	public PlayerToggleSneak(SumoBlock pl) {
		super(pl);
	}
	
	@EventHandler
	public void playerToggleSneak(PlayerToggleSneakEvent e){
		if(GameState.isState(GameState.IN_GAME)){
			Player p = e.getPlayer();
			if(Game.getP1() == p){
				Game.setwinner(Game.getP2(), "Sneaking");
		}
			if(Game.getP2() == p){
				Game.setwinner(Game.getP1(), "Sneaking");
		}
		}
	}
}
