// Stand-in for the Minecraft server (not part of SumoBlock): its one world, which spawns fireworks.
package standin;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class StandInWorld implements World {
	private final StandInServer server;

	StandInWorld(StandInServer server) {
		this.server = server;
	}

	@Override
	public String getName() {
		return "world";
	}

	/** EntityType has only FIREWORK here; it bursts on the server thread once the spawning task has ended. */
	@Override
	public Entity spawnEntity(final Location location, EntityType type) {
		final StandInFirework firework = new StandInFirework(location);
		// The burst comes one task later, whatever power the meta sets, not after a flight.
		server.runTask(null, () -> {
			StringBuilder burst = new StringBuilder("Firework at " + StandInServer.where(firework.getLocation()) + " bursts");
			for (FireworkEffect effect : firework.meta.getEffects()) {
				burst.append(' ').append(effect.getType()).append(' ').append(effect.getColors());
			}
			server.print(burst.toString());
		});
		return firework;
	}

	private static class StandInFirework implements Firework {
		private Location location;
		private StandInMeta meta = new StandInMeta();

		StandInFirework(Location location) {
			this.location = location.clone();
		}

		@Override
		public Location getLocation() {
			return location.clone();
		}

		@Override
		public boolean teleport(Location location) {
			this.location = location.clone();
			return true;
		}

		@Override
		public FireworkMeta getFireworkMeta() {
			return meta.clone();
		}

		@Override
		public void setFireworkMeta(FireworkMeta meta) {
			this.meta = (StandInMeta) meta.clone();
		}
	}
}
