// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL_LARGE
	}

	private final List<Color> colors;
	private final Type type;

	private FireworkEffect(Builder builder) {
		this.colors = new ArrayList<>(builder.colors);
		this.type = builder.type;
	}

	public static Builder builder() {
		return new Builder();
	}

	public List<Color> getColors() {
		return colors;
	}

	public Type getType() {
		return type;
	}

	/** Flicker, trail and fade are only drawn by a game client, which the stand-in has not. */
	public static final class Builder {
		private final List<Color> colors = new ArrayList<>();
		private Type type;

		public Builder flicker(boolean flicker) {
			return this;
		}

		public Builder trail(boolean trail) {
			return this;
		}

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		/**
		 * Builds even with no colour, where Bukkit throws.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(this);
		}
	}
}
