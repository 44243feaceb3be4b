/*
 * Handles the player commands behind /sb and /sumoblock for players with the sumoblock.use
 * permission: help, challenge <player>, accept, deny, and the admin-only setblock. A challenge
 * records an entry in invites (challenged name to challenger name) and a send time in inviteTimer,
 * and a cooldown limits how often one challenger can send them. Accept looks up the stored
 * challenger and hands both players to Game.startP, then drops their entries. Game clears
 * inviteTimer through resetTimer when a match ends. Setblock updates the sumo block location in
 * memory and in the saved config.
 */
package me.cyrilor.sumoblock;

import java.util.HashMap;
import java.util.Map;

import me.cyrilor.sumoblock.handlers.Game;
import me.cyrilor.sumoblock.utils.ChatUtilities;
import me.cyrilor.sumoblock.utils.LocationUtilities;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Commands
implements CommandExecutor
{
    private SumoBlock plugin;

	public Commands(SumoBlock plugin)
	{
		this.plugin = plugin;
	}
	  /**
	   * Keyed by the challenged player's name with the challenger's name as value, so each player
	   * holds at most one pending challenge and a newer one replaces it, while one challenger may
	   * have entries under several targets.
	   */
	  public Map<String, String> invites = new HashMap<String, String>();
	  /**
	   * Static so Game can clear it through resetTimer; each value is the challenger's last send
	   * time in milliseconds, cast to int.
	   */
	  public static Map<String, Integer> inviteTimer = new HashMap<String, Integer>();
	  /**
	   * Seconds a challenger must wait between challenges, set from the config's Time.Cooldown at
	   * enable; a value of 0 is replaced by 60 on the first challenge.
	   */
	  private static int cooldown;
	  
	  public static void setCooldown(int time)
	  {
	    cooldown = time;
	  }
	  
	  public static void resetTimer()
	  {
	    inviteTimer.clear();
	  }
	  
	  /**
	   * Always returns true, so Bukkit never prints the command's usage text; senders that are not
	   * players or lack sumoblock.use get no reply, and an unrecognised single word gets none
	   * either.
	   */
	  public boolean onCommand(CommandSender player, Command cmd, String label, String[] args)
	  {
	    if ((player instanceof Player))
	    {
	      Player p = (Player)player;
	      if (p.hasPermission("sumoblock.use")) {
	        if (args.length == 0) {
	          ChatUtilities.help(p);
	        } else if (args.length == 1)
	        {
	          if (args[0].equalsIgnoreCase("help")) {
	            ChatUtilities.help(p);
	          }
	          // Accepting needs a pending invite and no staged or running game; the invite entries
	          // are removed only once both players are online and the match has been started.
	          if (args[0].equalsIgnoreCase("accept"))
	          {
	            // canStart is true from Game.startP until the match begins and hasStarted is true
	            // while it runs, so accepting is refused in both phases.
	            if (!Game.hasStarted() && !Game.canStart())
	            {
	              if (this.invites.containsKey(p.getName()))
	              {
	                // p2 is the sender and cannot be null, so only the challenger's lookup can
	                // fail; on that path the invite entry is kept.
	                Player p1 = Bukkit.getServer().getPlayer(this.invites.get(p.getName()));
	                Player p2 = p;
	                if ((p1 == null) || (p2 == null)) {
	                  ChatUtilities.sendError(p, "'" + this.invites.get(p.getName()) + "' not found!");
	                  return true;
	                }
	                if ((p1.isOnline()) && (p2.isOnline()))
	                {
	                  // startP saves both players' positions, flight and game mode and teleports
	                  // them to the block, staging the match.
	                  Game.startP(p1, p2);
	                  // Both fighters' pending challenges are dropped, the challenger's too.
	                  this.invites.remove(p.getName());
	                  this.invites.remove(p1.getName());
	                  // With both timers gone, either player can send a new challenge straight
	                  // away.
	                  inviteTimer.remove(p1.getName());
	                  inviteTimer.remove(p2.getName());
	                }
	              }
	              else
	              {
	                ChatUtilities.sendError(p, "No pending challenges!");
	              }
	            }
	            else {
	              ChatUtilities.sendMsg(p, "A game is already in progress, please wait until it's finished");
	            }
	          }
	          if (args[0].equalsIgnoreCase("deny")) {
	            // Only this player's entry is removed; the challenger's timer stays, but the
	            // cooldown check below also needs an outstanding invite, so they can challenge
	            // again at once.
	            if (this.invites.containsKey(p.getName()))
	            {
	              Player inviter = Bukkit.getServer().getPlayer(this.invites.get(p.getName()));
	              this.invites.remove(p.getName());
	              if (inviter == null) {
	                ChatUtilities.sendError(p, "Invitiee = null??");
	              } else {
	                ChatUtilities.sendMsg(inviter, p.getName() + " has declined your SumoBlock challenge");
	                ChatUtilities.sendMsg(p, "SumoBlock challenge declined");
	              }
	            }
	            else {
	              ChatUtilities.sendMsg(p, "No pending challenges!");
	            }
	          }
	          if (args[0].equalsIgnoreCase("challenge")) {
	            ChatUtilities.sendMsg(p, "Invalid use! /sb challenge <player>");
	          }
	          // A non-admin sending setblock falls through and gets no reply.
	          if ((p.hasPermission("sumoblock.admin")) && 
	            (args[0].equalsIgnoreCase("setblock")))
	          {
	            // The exact location is kept in memory, while the config gets floored block
	            // coordinates: standing at x = 12.7, y = -0.3 stores 12 and -1.
	            LocationUtilities.setSumoBlock(p.getLocation());
	            
	            String world = p.getLocation().getWorld().getName();
	            int x = p.getLocation().getBlockX();
	            int y = p.getLocation().getBlockY();
	            int z = p.getLocation().getBlockZ();
	            
	            ChatUtilities.sendMsg(p, 
	            		"Location has been set to: " + x + ", " + y + ", " 
	                  + z + " in world " + world);
	            try
	            {
	              FileConfiguration config = this.plugin.getConfig();
	              config.set("SumoBlock.Location.World", world);
	              config.set("SumoBlock.Location.X", x);
	              config.set("SumoBlock.Location.Y", y);
	              config.set("SumoBlock.Location.Z", z);
	              // Written so registerBlock restores the block on the next enable; a failure is
	              // only logged, after the player has already been told it was set.
	              this.plugin.saveConfig();
	            }
	            catch (Exception e)
	            {
	              e.printStackTrace();
	            }
	            return true;
	          }
	        }
	        else if (args.length == 2)
	        {
	          // Checks run in order: unknown target, self, match in progress, then cooldown.
	          if (args[0].equalsIgnoreCase("challenge")) {
	            try
	            {
	              // Throws if the sumo block has not been set yet
	              LocationUtilities.getSumoBlock().getWorld().getName();
	              Player ptarget = Bukkit.getServer().getPlayer(args[1]);
	              // Example: a config Cooldown of 0 makes the wait 60 seconds.
	              if (cooldown == 0) {
	                cooldown = 60;
	              }
	              if (ptarget == null) {
	                ChatUtilities.sendError(p, "'" + args[1] + "' not found!");
	              } else if (ptarget == p) {
	                ChatUtilities.sendError(p, "Cannot invite yourself");
	              }
	              else if (Game.hasStarted()) {
	                ChatUtilities.sendMsg(p, "A game is already in progress, please wait until match is over");
	              } else if (this.invites.containsValue(p.getName()) && inviteTimer.containsKey(p.getName()))
	              {
	                // Example: with cooldown 60 and 45000 ms since the last send, 45000 < 60000,
	                // so the challenge is refused.
	                if ((int)System.currentTimeMillis() - inviteTimer.get(p.getName()) >= cooldown * 1000)
	                {
	                  // Replaces any challenge the target already had from someone else.
	                  this.invites.put(ptarget.getName(), p.getName());
	                  inviteTimer.put(p.getName(), (int)System.currentTimeMillis());
	                  
	                  ChatUtilities.sendMsg(p, "You've successfully challenged " + ptarget.getName() + " to SumoBlock!");
	                  ChatUtilities.sendMsg(ptarget, "You've been challenged to SumoBlock by " + p.getName());
	                  ChatUtilities.sendMsg(ptarget, "Use /sb accept or /sb deny");
	                }
	                else
	                {
	                  // Elapsed milliseconds are integer-divided: 45900 ms gives 45, so the
	                  // message says 60 - 45 = 15 seconds.
	                  ChatUtilities.sendMsg(p, "You must wait " + (cooldown - 
	                    ((int)System.currentTimeMillis() - inviteTimer.get(p.getName())) / 1000) + " seconds before sending another invite!");
	                }
	              }
	              else {
	                // First challenge, or no pending invite: sent without a cooldown check.
	                this.invites.put(ptarget.getName(), p.getName());
	                inviteTimer.put(p.getName(), (int)System.currentTimeMillis());
	                
	                ChatUtilities.sendMsg(p, "You've challenged " + ptarget.getName() + " to SumoBlock!");
	                ChatUtilities.sendMsg(ptarget, "You've been challenged to SumoBlock by " + p.getName());
	                ChatUtilities.sendMsg(ptarget, "Use /sb accept or /sb deny");
	              }
	            }
	            catch (Exception e)
	            {
	              // Any exception raised in the try block, not only a missing block, is reported
	              // with this message.
	              ChatUtilities.sendError(p, "SumoBlock block has not been set!");
	              e.printStackTrace();
	            }
	          }
	        } else {
	          ChatUtilities.help(p);
	        }
	      }
	    }
	    return true;
	  }
}
