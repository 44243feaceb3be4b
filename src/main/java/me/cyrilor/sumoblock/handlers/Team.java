/*
 * Keeps per-key team colors and swaps both match players' armor for dyed team armor, then puts
 * their own armor back. setTeamColor stores an armor Color and a matching ChatColor under a key.
 * setTeams reads the keys "P1" and "P2", so both must be set before it is called. setTeams first
 * saves each player's existing chest, leggings and boots into static maps, then equips leather
 * pieces colored for whichever of Game's two players that player is. removeTeams gives back the
 * saved pieces, empties slots that had nothing, and clears every saved entry, so each setTeams
 * should be followed by one removeTeams before the next.
 */
package me.cyrilor.sumoblock.handlers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Team {
    /**
     * Only non-null pieces are stored, keyed by the Player object; a missing entry means the slot
     * was empty, and removeTeams then clears that slot.
     */
    private static Map<Player, ItemStack> previousChest = new HashMap<>();
    private static Map<Player, ItemStack> previousPants = new HashMap<>();
    private static Map<Player, ItemStack> previousBoots = new HashMap<>();
    /**
     * Both maps share the key passed to setTeamColor, such as "P1", and every branch there writes
     * both, so an armor color and its chat color are always set together.
     */
    private static Map<String, Color> colors = new HashMap<>();
    private static Map<String, ChatColor> chatColors = new HashMap<>();

    /**
     * Matches c case-insensitively against seventeen names; an unknown name writes nothing and
     * leaves any earlier colors for p in place. Example: setTeamColor("P1", "lime") stores
     * Color.LIME and ChatColor.GREEN under "P1".
     */
    public static void setTeamColor(String p, String c) {
        if (c.equalsIgnoreCase("AQUA")) {
            colors.put(p, Color.AQUA);
            chatColors.put(p, ChatColor.AQUA);
        } else if (c.equalsIgnoreCase("BLACK")) {
            colors.put(p, Color.BLACK);
            chatColors.put(p, ChatColor.BLACK);
        } else if (c.equalsIgnoreCase("BLUE")) {
            colors.put(p, Color.BLUE);
            chatColors.put(p, ChatColor.BLUE);
        } else if (c.equalsIgnoreCase("FUCHSIA")) {
            colors.put(p, Color.FUCHSIA);
            // Chat color names differ from armor color names, so several pairs are mapped by hand:
            // FUCHSIA goes to LIGHT_PURPLE, and GREEN and OLIVE both go to DARK_GREEN.
            chatColors.put(p, ChatColor.LIGHT_PURPLE);
        } else if (c.equalsIgnoreCase("GRAY")) {
            colors.put(p, Color.GRAY);
            chatColors.put(p, ChatColor.DARK_GRAY);
        } else if (c.equalsIgnoreCase("GREEN")) {
            colors.put(p, Color.GREEN);
            chatColors.put(p, ChatColor.DARK_GREEN);
        } else if (c.equalsIgnoreCase("LIME")) {
            colors.put(p, Color.LIME);
            chatColors.put(p, ChatColor.GREEN);
        } else if (c.equalsIgnoreCase("MAROON")) {
            colors.put(p, Color.MAROON);
            chatColors.put(p, ChatColor.DARK_RED);
        } else if (c.equalsIgnoreCase("NAVY")) {
            colors.put(p, Color.NAVY);
            chatColors.put(p, ChatColor.DARK_BLUE);
        } else if (c.equalsIgnoreCase("OLIVE")) {
            colors.put(p, Color.OLIVE);
            chatColors.put(p, ChatColor.DARK_GREEN);
        } else if (c.equalsIgnoreCase("ORANGE")) {
            colors.put(p, Color.ORANGE);
            chatColors.put(p, ChatColor.GOLD);
        } else if (c.equalsIgnoreCase("PURPLE")) {
            colors.put(p, Color.PURPLE);
            chatColors.put(p, ChatColor.DARK_PURPLE);
        } else if (c.equalsIgnoreCase("RED")) {
            colors.put(p, Color.RED);
            chatColors.put(p, ChatColor.RED);
        } else if (c.equalsIgnoreCase("SILVER")) {
            colors.put(p, Color.SILVER);
            chatColors.put(p, ChatColor.GRAY);
        } else if (c.equalsIgnoreCase("TEAL")) {
            colors.put(p, Color.TEAL);
            chatColors.put(p, ChatColor.DARK_AQUA);
        } else if (c.equalsIgnoreCase("WHITE")) {
            colors.put(p, Color.WHITE);
            chatColors.put(p, ChatColor.WHITE);
        } else if (c.equalsIgnoreCase("YELLOW")) {
            colors.put(p, Color.YELLOW);
            chatColors.put(p, ChatColor.YELLOW);
        }
    }

    /**
     * Returns null for a key that was never given a recognized color.
     */
    public static Color getTeamColor(String p) {
        return colors.get(p);
    }

    /**
     * Runs the same steps for p1 and p2 in turn. A player who is neither Game.getP1() nor
     * Game.getP2() by identity has their armor saved but gets nothing equipped.
     */
    @SuppressWarnings("deprecation")
	public static void setTeams(Player p1, Player p2) {
        List<Player> players = new LinkedList<>();
        players.add(p1);
        players.add(p2);
        for (Player p : players) {
            if (p.getEquipment().getChestplate() != null) {
                previousChest.put(p, p.getEquipment().getChestplate());
            }
            if (p.getEquipment().getLeggings() != null) {
                previousPants.put(p, p.getEquipment().getLeggings());
            }
            if (p.getEquipment().getBoots() != null) {
                previousBoots.put(p, p.getEquipment().getBoots());
            }

            if (p == Game.getP1()) {

                ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
                // The cast holds because leather armor items carry LeatherArmorMeta. The meta is
                // edited as a copy and only takes effect once it is set back with setItemMeta.
                LeatherArmorMeta chestMeta = (LeatherArmorMeta) chest.getItemMeta();
                chestMeta.setColor(colors.get("P1"));
                // The ChatColor prefix tints the name, so P1's pieces show as "Player1" in the
                // team's chat color.
                chestMeta.setDisplayName(chatColors.get("P1") + "Player1");
                chest.setItemMeta(chestMeta);

                p.getEquipment().setChestplate(chest);

                ItemStack pants = new ItemStack(Material.LEATHER_LEGGINGS, 1);
                LeatherArmorMeta pantsMeta = (LeatherArmorMeta) pants.getItemMeta();
                pantsMeta.setColor(colors.get("P1"));
                pantsMeta.setDisplayName(chatColors.get("P1") + "Player1");
                pants.setItemMeta(pantsMeta);

                p.getEquipment().setLeggings(pants);

                ItemStack boots = new ItemStack(Material.LEATHER_BOOTS, 1);
                LeatherArmorMeta bootsMeta = (LeatherArmorMeta) boots.getItemMeta();
                bootsMeta.setColor(colors.get("P1"));
                bootsMeta.setDisplayName(chatColors.get("P1") + "Player1");
                boots.setItemMeta(bootsMeta);

                p.getEquipment().setBoots(boots);

            } else if (p == Game.getP2()) {

                // Builds the same three pieces as for P1, but colors and names them from the "P2"
                // entries.
                ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
                LeatherArmorMeta chestMeta = (LeatherArmorMeta) chest.getItemMeta();
                chestMeta.setColor(colors.get("P2"));
                chestMeta.setDisplayName(chatColors.get("P2") + "Player2");
                chest.setItemMeta(chestMeta);

                p.getEquipment().setChestplate(chest);

                ItemStack pants = new ItemStack(Material.LEATHER_LEGGINGS, 1);
                LeatherArmorMeta pantsMeta = (LeatherArmorMeta) pants.getItemMeta();
                pantsMeta.setColor(colors.get("P2"));
                pantsMeta.setDisplayName(chatColors.get("P2") + "Player2");
                pants.setItemMeta(pantsMeta);

                p.getEquipment().setLeggings(pants);

                ItemStack boots = new ItemStack(Material.LEATHER_BOOTS, 1);
                LeatherArmorMeta bootsMeta = (LeatherArmorMeta) boots.getItemMeta();
                bootsMeta.setColor(colors.get("P2"));
                bootsMeta.setDisplayName(chatColors.get("P2") + "Player2");
                boots.setItemMeta(bootsMeta);

                p.getEquipment().setBoots(boots);
            }
        }
    }
    /**
     * Expects the same two players that were passed to setTeams. Each slot gets its saved piece
     * back, or is emptied when nothing was saved for it.
     */
    public static void removeTeams(Player p1, Player p2) {
        List<Player> players = new LinkedList<>();
        players.add(p1);
        players.add(p2);
        for (Player p : players) {
            if (previousChest.containsKey(p)) {
                p.getEquipment().setChestplate(previousChest.get(p));
            }
            if (!previousChest.containsKey(p)) {
                p.getEquipment().setChestplate(null);
            }
            if (previousPants.containsKey(p)) {
                p.getEquipment().setLeggings(previousPants.get(p));
            }
            if (!previousPants.containsKey(p)) {
                p.getEquipment().setLeggings(null);
            }
            if (previousBoots.containsKey(p)) {
                p.getEquipment().setBoots(previousBoots.get(p));
            }
            if (!previousBoots.containsKey(p)){
                p.getEquipment().setBoots(null);
            }
        }
        // Clearing here drops the saved pieces of every player, including any not passed in, so
        // the next setTeams starts from empty maps.
        previousChest.clear();
        previousPants.clear();
        previousBoots.clear();
    }
}
