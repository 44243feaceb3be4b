/*
 * Plugin entry point. Enabling sets the game state to WAITING, registers the player listeners,
 * writes a default config.yml if none exists, then reads that config into static settings held by
 * the command, countdown, team and location classes. If the config version check has disabled the
 * plugin, it stops there. Otherwise it starts the countdown and firework loops on their own Java
 * threads and binds one Commands instance to both command names.
 */
package me.cyrilor.sumoblock;

import java.io.File;

import me.cyrilor.sumoblock.handlers.MakeFirework;
import me.cyrilor.sumoblock.handlers.Team;
import me.cyrilor.sumoblock.listeners.player.ArmorInteract;
import me.cyrilor.sumoblock.listeners.player.PlayerDamageEvent;
import me.cyrilor.sumoblock.listeners.player.PlayerMove;
import me.cyrilor.sumoblock.listeners.player.PlayerQuit;
import me.cyrilor.sumoblock.listeners.player.PlayerToggleSneak;
import me.cyrilor.sumoblock.threads.StartCountdown;
import me.cyrilor.sumoblock.utils.ChatUtilities;
import me.cyrilor.sumoblock.utils.LocationUtilities;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SumoBlock extends JavaPlugin {
	/**
	 * Config version read by registerBlock; any value other than "1.2" disables the plugin.
	 */
	public static String version;
	@Override
	public void onEnable() {
		GameState.setState(GameState.WAITING);
		this.registerListeners();
		// Must run before registerBlock, which reads the SumoBlock section this writes on first
		// start.
		this.setupConfig();
		this.registerBlock();
		// A config version mismatch has disabled the plugin, which then starts nothing.
		if (!this.isEnabled()) return;
		// Sharing one instance between /sumoblock and /sb means both names see the same invites
		// map.
		Commands commands = new Commands(this);
		// Plain Java threads rather than Bukkit scheduler tasks; MakeFirework's loop polls once a
		// second and never returns.
		new Thread(new StartCountdown(this)).start(); 
		new Thread(new MakeFirework(this)).start();
		this.getCommand("sumoblock").setExecutor(commands);
		this.getCommand("sb").setExecutor(commands);
	}
	
	public void registerListeners() {
		final PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new ArmorInteract(this), this);
		pm.registerEvents(new PlayerQuit(this), this);
		pm.registerEvents(new PlayerMove(this), this);
		pm.registerEvents(new PlayerToggleSneak(this), this);
		pm.registerEvents(new PlayerDamageEvent(this), this);
	}
	
	/**
	 * Defaults are written only when config.yml is absent; an existing file is left as it is. The
	 * placeholder world name keeps the block unset until /sb setblock.
	 */
	public void setupConfig() {
		File configFile = new File(this.getDataFolder(), "config.yml");
		if (!configFile.exists()) {
			FileConfiguration config = this.getConfig();
			config.set("SumoBlock.ConfigVersion", "1.2");
			config.set("SumoBlock.Location.World", "PleaseSetBeforeUse");
			config.set("SumoBlock.Location.X", "0");
			config.set("SumoBlock.Location.Y", "0");
			config.set("SumoBlock.Location.Z", "0");
			config.set("SumoBlock.Time.Countdown", 5);
			config.set("SumoBlock.Time.Cooldown", 60);
			config.set("SumoBlock.Time.Timer", 30);
			config.set("SumoBlock.Team.Player1", "BLUE");
			config.set("SumoBlock.Team.Player2", "ORANGE");
			this.saveConfig();
			try {
				configFile.createNewFile();
			} 
			catch(Exception e) {
				e.printStackTrace();
			}
			return;
		}
	}
	
	/**
	 * Walks the top-level keys under SumoBlock and hands each known section to its owner; unknown
	 * keys are reported to the console and broadcast in chat. A version mismatch does not stop the
	 * loop, so later sections are still read and onEnable checks isEnabled afterwards.
	 */
	public void registerBlock() {
		FileConfiguration config = this.getConfig();
		for(String s : config.getConfigurationSection("SumoBlock").getKeys(false)) {
			if(s.equals("ConfigVersion")) {
				SumoBlock.version = config.get("SumoBlock.ConfigVersion").toString();
				if(!SumoBlock.version.equals("1.2")) {
					ChatUtilities.consoleError("Please delete your config and reload plugin!");
					Bukkit.getPluginManager().disablePlugin(this);
				}
			}
			else if(s.equals("Location")) {
				final String path = "SumoBlock." + s + ".";
				// With the placeholder world the block stays unset, so challenges report that the
				// block has not been set.
				if(config.getString(path+"World").equals("PleaseSetBeforeUse")) {
					Bukkit.getLogger().info("ERROR: World = 'PleaseSetBeforeUse' Please /sb setblock");
				}
				else {
					// Bukkit.getWorld returns null if no loaded world has this name, and the
					// location is then built with a null world.
					World sumoWorld = Bukkit.getWorld(config.getString(path+"World"));
					int x = config.getInt(path+"X");
					int y = config.getInt(path+"Y");
					int z = config.getInt(path+"Z");
					Location loc = new Location(sumoWorld, x, y, z);
					LocationUtilities.setSumoBlock(loc);
				}
			}
			else if(s.equals("Time")) {
				final String path = "SumoBlock." + s + ".";
				
				// Countdown and Timer go to StartCountdown and Cooldown to Commands.
				StartCountdown.setCountdown(config.getInt(path + "Countdown"));
				Commands.setCooldown(config.getInt(path + "Cooldown"));
				StartCountdown.setTimer(config.getInt(path + "Timer"));
			}
			else if(s.equals("Team")) {
				final String path = "SumoBlock." + s + ".";
				
				// Stored under the keys "P1" and "P2", the same keys Game.stop uses to pick the
				// winner's firework colour.
				Team.setTeamColor("P1", config.getString(path + "Player1"));
				Team.setTeamColor("P2", config.getString(path + "Player2"));
			}
			else {
				ChatUtilities.consoleError("Unknown property in config : " + s);
				Bukkit.broadcastMessage("Odd " + s);
			}
		}
	}
	
}
