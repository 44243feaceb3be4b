// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.EntityEquipment;

public interface HumanEntity extends Entity {
	String getName();

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	EntityEquipment getEquipment();
}
