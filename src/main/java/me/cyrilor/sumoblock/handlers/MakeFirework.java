/*
 * Runs a background loop that checks once a second for the FINISHING state. When found, it
 * schedules a task on the server's main thread that spawns a firework at the location and colour
 * recorded earlier through spawnFirework, then sets the state back to WAITING. Game.stop supplies
 * those values just before it switches to FINISHING.
 */
package me.cyrilor.sumoblock.handlers;

import me.cyrilor.sumoblock.GameState;
import me.cyrilor.sumoblock.SumoBlock;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class MakeFirework implements Runnable
{
	private SumoBlock plugin;
	
	public MakeFirework(SumoBlock plugin) {
		this.plugin = plugin;
	}
  /**
   * Static so Game.stop can set the target without an instance; read later by the scheduled task.
   */
  public static Location loc;
  public static Color c;
  public static boolean fireworkQueued = false;
  
  public void run() {
    for (;;) {
      // The state changes only inside the scheduled task, so fireworkQueued stops further polls
      // before it runs from queueing more than one firework.
      if (GameState.isState(GameState.FINISHING) && !fireworkQueued) {
    	  fireworkQueued = true;
    	  new BukkitRunnable()
    	  {
    	  public void run()
    	  {
    	  // Runs inside runTask, so the entity is spawned on the server's main thread rather than
    	  // this loop's thread.
    	  Firework fw = (Firework)MakeFirework.loc.getWorld().spawnEntity(MakeFirework.loc, EntityType.FIREWORK);
    	  FireworkMeta fwm = fw.getFireworkMeta();
    	  FireworkEffect.Type type = FireworkEffect.Type.BALL_LARGE;
    	  FireworkEffect effect = FireworkEffect.builder()
    	  .flicker(false)
    	  .withColor(MakeFirework.c)
    	  .withFade(MakeFirework.c)
    	  .with(type)
    	  .trail(true)
    	  .build();
    	  fwm.addEffect(effect);
    	  // Power 0 is the shortest flight before the burst.
    	  fwm.setPower(0);
    	  fw.setFireworkMeta(fwm);
    	  GameState.setState(GameState.WAITING);
    	  fireworkQueued = false;
    	  }
    	  }.runTask(plugin);
      }
      try {
        Thread.sleep(1000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
        // An interrupt of this loop shuts down the whole server.
        Bukkit.shutdown();
      }
    }
  }
  
  /**
   * Records where and in what colour the next firework goes; nothing is spawned here.
   */
  public static void spawnFirework(Location loc, Color c) {
	  MakeFirework.loc = loc;
	  MakeFirework.c = c;
  }
}
