// Stand-in for the Minecraft server (not part of SumoBlock): a player, with the actions that fire the server's events.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class StandInPlayer implements Player, EntityEquipment {
	private final StandInServer server;
	private final String name;
	private final boolean op;
	private final Map<String, Boolean> permissions = new HashMap<>();
	private volatile Location location;
	private volatile GameMode gameMode = GameMode.SURVIVAL;
	private volatile boolean allowFlight, sneaking, online = true;
	private volatile ItemStack chestplate, leggings, boots;

	StandInPlayer(StandInServer server, String name, boolean op, Location location) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.location = location;
	}

	/** A move ends at the event's destination, unless it is cancelled or a handler teleported the player. */
	void move(Location to) {
		Location before = location;
		PlayerMoveEvent event = server.callEvent(new PlayerMoveEvent(this, before.clone(), to));
		if (!event.isCancelled() && location == before) {
			location = event.getTo().clone();
		}
	}

	void sneak() {
		if (!server.callEvent(new PlayerToggleSneakEvent(this)).isCancelled()) {
			sneaking = !sneaking;
		}
	}

	void click() {
		boolean cancelled = server.callEvent(new InventoryClickEvent(this)).isCancelled();
		server.print(name + " clicks in the inventory" + (cancelled ? ": cancelled" : ""));
	}

	/** A bare-handed hit: 1 damage, and on a real server knockback unless it is cancelled. */
	void hit(Player target) {
		// No health is lost and no knockback is applied here; the event only decides what is
		// printed.
		EntityDamageByEntityEvent event = server.callEvent(new EntityDamageByEntityEvent(this, 1));
		server.print(name + " hits " + target.getName() + (event.isCancelled() ? ": cancelled" : " for " + event.getDamage() + " damage"));
	}

	void wear(ItemStack item) {
		// Any item other than a leather chestplate or leggings lands in the boots slot, even
		// another chestplate.
		switch (item.getType()) {
		case LEATHER_CHESTPLATE:
			chestplate = item;
			break;
		case LEATHER_LEGGINGS:
			leggings = item;
			break;
		default:
			boots = item;
		}
	}

	void setPermission(String permission, boolean value) {
		permissions.put(permission, value);
	}

	void quit() {
		online = false;
	}

	String look() {
		StringBuilder look = new StringBuilder(name + " at " + StandInServer.where(location) + " facing "
				+ location.getYaw() + " " + location.getPitch() + ", " + gameMode + ", flight " + allowFlight + ", armour:");
		for (ItemStack item : new ItemStack[] { chestplate, leggings, boots }) {
			if (item != null) {
				LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
				String shown = meta.getDisplayName();
				look.append(' ').append(item.getType()).append(meta.getColor() == null ? "" : " " + meta.getColor());
				if (shown != null) {
					look.append(" named ").append(StandInServer.plain(shown));
					look.append(shown.startsWith("\u00A7") ? " in " + ChatColor.getByChar(shown.charAt(1)).name() : "");
				}
				look.append(';');
			}
		}
		return look.toString();
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + StandInServer.plain(message));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		Boolean set = permissions.get(permission);
		return set != null ? set : server.permits(permission, op);
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public boolean teleport(Location location) {
		// Unlike Bukkit, this fires no PlayerTeleportEvent and always returns true.
		this.location = location.clone();
		return true;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		// Unlike Bukkit, this fires no PlayerGameModeChangeEvent.
		gameMode = mode;
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	@Override
	public boolean isSneaking() {
		return sneaking;
	}

	@Override
	public EntityEquipment getEquipment() {
		return this;
	}

	@Override
	public ItemStack getChestplate() {
		return chestplate;
	}

	@Override
	public void setChestplate(ItemStack item) {
		chestplate = item;
	}

	@Override
	public ItemStack getLeggings() {
		return leggings;
	}

	@Override
	public void setLeggings(ItemStack item) {
		leggings = item;
	}

	@Override
	public ItemStack getBoots() {
		return boots;
	}

	@Override
	public void setBoots(ItemStack item) {
		boots = item;
	}
}
