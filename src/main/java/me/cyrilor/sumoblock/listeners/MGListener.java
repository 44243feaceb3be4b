/*
 * Base listener that keeps the plugin instance for its subclasses to use.
 */
package me.cyrilor.sumoblock.listeners;

import me.cyrilor.sumoblock.SumoBlock;

import org.bukkit.event.Listener;

public class MGListener implements Listener{
	
	SumoBlock plugin;
	public MGListener(SumoBlock pl){
		this.plugin = pl;
	}

}
