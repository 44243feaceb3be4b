// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit.inventory;

public interface EntityEquipment {
	ItemStack getChestplate();

	void setChestplate(ItemStack item);

	ItemStack getLeggings();

	void setLeggings(ItemStack item);

	ItemStack getBoots();

	void setBoots(ItemStack item);
}
