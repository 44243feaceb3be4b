package me.cyrilor.sumoblock.listeners.player;

import me.cyrilor.sumoblock.GameState;
import me.cyrilor.sumoblock.SumoBlock;
import me.cyrilor.sumoblock.handlers.Game;
import me.cyrilor.sumoblock.listeners.MGListener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamageEvent extends MGListener {
	public PlayerDamageEvent(SumoBlock pl) {
		super(pl);
	}
	
	/**
	 * Cancels hits dealt by a match player during countdown, and takes the damage from their hits in
	 * play, which keeps the knockback that pushes the other off; so the match has no health damage.
	 */
	@EventHandler
	public void playerDamageEvent(EntityDamageByEntityEvent e){	
		if(GameState.isState(GameState.IN_GAME)||GameState.isState(GameState.COUNT_DOWN)){
			// Damage from non-player entities, and hits from outside players, pass through.
			if(e.getDamager() instanceof Player){
			Player p = (Player) e.getDamager();
			if(p == Game.getP1() || p == Game.getP2()){
				if(GameState.isState(GameState.IN_GAME)) e.setDamage(0);
				else e.setCancelled(true);
				}
			}
		}
	}
}
