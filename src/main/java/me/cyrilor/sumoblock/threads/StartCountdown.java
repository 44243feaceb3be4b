/*
 * Drives a two-player match from the shared GameState in an endless loop that polls once per
 * second, so it blocks forever and needs its own thread. During IN_GAME it counts the match timer
 * down and, at zero, declares a tie. During WAITING, when Game.canStart allows, it switches both
 * players to adventure mode, counts down and calls Game.start. Calls that change players or the
 * game are scheduled onto the server thread with BukkitRunnable.runTask. Durations come from the
 * static setters, and any interrupted sleep shuts the server down.
 */
package me.cyrilor.sumoblock.threads;

import me.cyrilor.sumoblock.GameState;
import me.cyrilor.sumoblock.SumoBlock;
import me.cyrilor.sumoblock.handlers.Game;
import me.cyrilor.sumoblock.utils.ChatUtilities;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.scheduler.BukkitRunnable;

public class StartCountdown implements Runnable {
	
	private SumoBlock plugin;
	/**
	 * Static, so they are shared by every instance; a value of zero makes run() fall back to 30
	 * and 5 seconds.
	 */
	private static int timeUntilStart, timeLimit;
	
	public StartCountdown(final SumoBlock plugin) {
		this.plugin = plugin;
	}
	public static void setCountdown(final int time) {
		timeUntilStart = time;
	}
	public static void setTimer(final int time) {
		timeLimit = time;
	}
	
	@Override
	public void run() {
		while (true) {
			if (GameState.isState(GameState.IN_GAME)) {
				if (timeLimit == 0) {
					timeLimit = 30;
				}
				// Timing thread
				int tempTime = timeLimit;
				// Leaves early if the state changes mid-match; with 30 it announces 30, 20, 10,
				// then every second from 9 down to 0.
				while (tempTime >= 0 && GameState.isState(GameState.IN_GAME)) {
					// Broadcast time
					if ((tempTime % 10) == 0) {
						ChatUtilities.broadcast(tempTime + " seconds until game is finished!");
					}
					else if (tempTime <= 9) {
						ChatUtilities.broadcast(tempTime + " seconds until game is finished!");
					}
					// Leaves without sleeping; Game.setTie runs later on the server thread, not on
					// this one.
					if (tempTime == 0) {
						new BukkitRunnable() {
							@Override
							public void run() {
								Game.setTie();
							}
						}.runTask(plugin);
						tempTime = timeLimit;
						break;
					}
					try {
						Thread.sleep(1000);
					} catch (final InterruptedException e) {
						e.printStackTrace();
						Bukkit.shutdown();
					}
					--tempTime;
				}
			}
			if (GameState.isState(GameState.WAITING)) {
				if (Game.canStart()) {
					ChatUtilities.broadcast("Game countdown starting!");
					// Player flight and game mode are changed through a scheduled task rather than
					// directly from this thread.
					new BukkitRunnable() {
						@Override
						public void run() {
							Game.getP1().setAllowFlight(false);
							Game.getP2().setAllowFlight(false);
							Game.getP1().setGameMode(GameMode.ADVENTURE);
							Game.getP2().setGameMode(GameMode.ADVENTURE);
						}
					}.runTask(plugin);
					if (timeUntilStart == 0) {
						timeUntilStart = 5;
					}
					int tempTime = timeUntilStart;
					// This loop counts timeUntilStart itself; it is reset from tempTime once the
					// game starts, so each game counts from the configured value.
					while (timeUntilStart >= 0) {
						// While the state is WAITING or COUNT_DOWN and canStart holds, it is
						// marked COUNT_DOWN; otherwise the counter is restored and Game.start ends
						// the countdown early.
						if ((GameState.isState(GameState.WAITING) || GameState.isState(GameState.COUNT_DOWN)) && Game.canStart()) {
							GameState.setState(GameState.COUNT_DOWN);
						}
						else {
							// Reset Time
							timeUntilStart = tempTime;
							Game.start();
							break;
						}
						if (timeUntilStart == 0) {
							break;	
						}
						
						if ((timeUntilStart % 1) == 0) {
							ChatUtilities.broadcast(timeUntilStart + " seconds until the game starts!");
						}
						
						try {
							Thread.sleep(1000);
						} catch (final InterruptedException e) {
							e.printStackTrace();
							Bukkit.shutdown();
						}

						--timeUntilStart;
					}
					// Reached after the loop stops at zero; the game starts here, once.
					if (timeUntilStart == 0) {
						timeUntilStart = tempTime;
						Game.start();
						ChatUtilities.broadcast("WRESTLE!");
					}
				}
			}
			// Paces the outer poll so an idle loop checks the state once per second.
			try {
				Thread.sleep(1000);
			} catch (final InterruptedException e) {
				e.printStackTrace();
				Bukkit.shutdown();
			}
		}
	}
}
