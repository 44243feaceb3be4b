/*
 * Holds the state of one sumo match in static fields shared by commands, listeners and threads.
 * startP stages a match: it records both players, their previous locations, flight flag and game
 * mode, teleports them and sets canStart. start then marks it running and at once ends it if a
 * player is already sneaking. A match ends through setwinner, which calls stop and sets FINISHING
 * so MakeFirework launches a firework, or through setTie, which goes straight back to WAITING.
 * Both endings return players to where they stood, restore their saved settings, and clear the
 * saved data and the invite timers.
 */
package me.cyrilor.sumoblock.handlers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.cyrilor.sumoblock.Commands;
import me.cyrilor.sumoblock.GameState;
import me.cyrilor.sumoblock.utils.ChatUtilities;
import me.cyrilor.sumoblock.utils.LocationUtilities;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class Game
{
  private static boolean canStart = false;
  private static boolean hasStarted = false;
  private static Player p1;
  private static Player p2;
  
  public static boolean canStart()
  {
    return canStart;
  }
  
  public static void setCanStart(boolean b)
  {
    canStart = b;
  }
  private static Player winner;
  private static String reason;
  /**
   * Per player, a list of the flight flag as "true" or "false" followed by the game mode name.
   */
  private static Map<Player, List<String>> pBefore = new HashMap<>();
  private static List<Player> players = new LinkedList<>();
  
  public static void startP(Player setp1, Player setp2)
  {
    if (LocationUtilities.getSumoBlock().getWorld().getName() == "PleaseSetBeforeUse") {
      return;
    }
    setP1(setp1);
    setP2(setp2);
    
    
    players.add(p1);
    players.add(p2);
    
    
    Team.setTeams(p1, p2);
    
    // Saved before teleporting, so stop and setTie return players to where they stood.
    LocationUtilities.setP1Previous(p1.getLocation());
    LocationUtilities.setP2Previous(p2.getLocation());
    


    LocationUtilities.teleportToBlock(p1, p2);
    // Captured after the teleport; e.g. a creative player allowed to fly stores ["true",
    // "CREATIVE"].
    for (Player p : players) {
      List<String> pInfo = new LinkedList<String>();
      pInfo.add(String.valueOf(p.getAllowFlight()));
      pInfo.add(p.getGameMode().toString());
      pBefore.put(p, pInfo);
    }
    setCanStart(true);
  }
  
  public static void start()
  {
    // hasStarted is set before canStart is cleared, so Commands' accept check always sees one of
    // them true during a staged or live match.
    hasStarted = true;
    setCanStart(false);
    GameState.setState(GameState.IN_GAME);
   
    // If both are sneaking, the first setwinner call already stops the game, so the second check
    // runs only when it did not.
    if (p1.isSneaking()) setwinner(p2, "Sneaking");
    else if (p2.isSneaking()) setwinner(p1, "Sneaking");
  }
  
  public static void stop()
  {
    hasStarted = false;
    // Relies on winner and reason having been set by setwinner.
    ChatUtilities.broadcast("Congrats to " + ChatColor.GREEN + winner.getName() + ChatColor.WHITE + " on winning!");
    if (p1 == winner) ChatUtilities.broadcast(ChatColor.RED + p2.getName() + ChatColor.WHITE + " lost due to " + reason);
    if (p2 == winner) ChatUtilities.broadcast(ChatColor.RED + p1.getName() + ChatColor.WHITE + " lost due to " + reason);
    Team.removeTeams(p1, p2);
    
    p1.teleport(LocationUtilities.getP1Previous());
    p2.teleport(LocationUtilities.getP2Previous());
    // Only records the position and colour; the firework is launched by MakeFirework once the
    // state below becomes FINISHING, so these must be set first.
    MakeFirework.spawnFirework(winner.getLocation(), Team.getTeamColor(winner == p1 ? "P1" : "P2"));
    GameState.setState(GameState.FINISHING);
    for (Player p : pBefore.keySet()) {
        for (String s : pBefore.get(p)) {
	    	// A "true" entry re-enables flight while "false" changes nothing; only the survival,
	    	// spectator and creative modes are restored, so an adventure entry changes nothing.
	    	if (s.equals("true")) p.setAllowFlight(true);
	    	if (s.equalsIgnoreCase("SURVIVAL")) p.setGameMode(GameMode.SURVIVAL);
	    	if (s.equalsIgnoreCase("SPECTATOR")) p.setGameMode(GameMode.SPECTATOR);
	    	if (s.equalsIgnoreCase("CREATIVE")) p.setGameMode(GameMode.CREATIVE);
        }
    }
    // Clears every challenger's send time, not only the two fighters'.
    Commands.resetTimer();
    pBefore.clear();
    players.clear();
    setCanStart(false);
  }
  
  /**
   * Ends without a winner: no firework is queued and the state returns directly to WAITING.
   */
  public static void setTie()
  {
    hasStarted = false;
    ChatUtilities.broadcast("Time limit ran out! Nobody won this time!");
    
    p1.teleport(LocationUtilities.getP1Previous());
    p2.teleport(LocationUtilities.getP2Previous());
    GameState.setState(GameState.WAITING);
    Team.removeTeams(p1, p2);
    for (Player p : pBefore.keySet()) {
    	for (String s : pBefore.get(p)) {
	    	if (s.equals("true")) p.setAllowFlight(true);
	    	if (s.equalsIgnoreCase("SURVIVAL")) p.setGameMode(GameMode.SURVIVAL);
	    	if (s.equalsIgnoreCase("SPECTATOR")) p.setGameMode(GameMode.SPECTATOR);
	    	if (s.equalsIgnoreCase("CREATIVE")) p.setGameMode(GameMode.CREATIVE);
        }
    } 
    pBefore.clear();
    players.clear();
    setCanStart(false);
    Commands.resetTimer();
  }
  
  /**
   * winner and reason change only when win is one of the two fighters, but stop runs in every
   * case.
   */
  public static void setwinner(Player win, String msg)
  {
    if ((win == p1) || (win == p2)) {
      winner = win;
      reason = msg;
    }
    stop();
  }
  
  public static boolean hasStarted()
  {
    return hasStarted;
  }
  
  public static Player getP1()
  {
    return p1;
  }
  
  public static void setP1(Player setp1)
  {
    p1 = setp1;
  }
  
  public static Player getP2()
  {
    return p2;
  }
  
  public static void setP2(Player setp2)
  {
    p2 = setp2;
  }
}
