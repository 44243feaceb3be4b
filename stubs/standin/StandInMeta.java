// Stand-in for the Minecraft server (not part of SumoBlock): item meta of leather armour and fireworks.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class StandInMeta implements LeatherArmorMeta, FireworkMeta {
	private String displayName;
	private Color color;
	private List<FireworkEffect> effects = new ArrayList<>();
	private int power;

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public Color getColor() {
		return color;
	}

	@Override
	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	@Override
	public List<FireworkEffect> getEffects() {
		// This returns the live list rather than Bukkit's unmodifiable copy.
		return effects;
	}

	@Override
	public void setPower(int power) {
		this.power = power;
	}

	@Override
	public StandInMeta clone() {
		try {
			StandInMeta copy = (StandInMeta) super.clone();
			copy.effects = new ArrayList<>(effects);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
