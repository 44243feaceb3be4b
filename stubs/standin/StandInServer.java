// Stand-in for the Minecraft server (not part of SumoBlock): loads the plugin that plugin.yml names, runs one server
// thread for console lines and scheduled tasks, and passes commands and events to the plugin.
package standin;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final ExecutorService serverThread = Executors.newSingleThreadExecutor(task -> new Thread(task, "Server thread"));
	private final World world = new StandInWorld(this);
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
	final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("[console] " + plain(message));
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** Starts the server in the folder and enables the plugin there, in plugins/NAME/. */
	public StandInServer(final File folder, PrintStream out) {
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(StandInServer.this.out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
		call(() -> load(folder));
	}

	@SuppressWarnings("unchecked")
	private void load(File folder) {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> description = new Yaml().load(in);
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
			for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
				commands.put(name, new PluginCommand(plugin));
			}
			Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
			for (Map.Entry<String, Map<String, Object>> permission : permissions.entrySet()) {
				permissionDefaults.put(permission.getKey(), String.valueOf(permission.getValue().get("default")));
			}
			plugin.init(this, new File(folder, "plugins/" + description.get("name")), commands);
			logger.info("Enabling " + description.get("name"));
			plugin.setEnabled(true);
		} catch (Exception e) {
			throw new IllegalStateException("Could not load the plugin", e);
		}
	}

	/** Runs work on the server thread and waits for it; what it throws is logged, as a real server does. */
	public void call(Runnable work) {
		try {
			serverThread.submit(() -> guarded(work)).get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	private void guarded(Runnable work) {
		try {
			work.run();
		} catch (RuntimeException | Error e) {
			logger.log(Level.SEVERE, "Error on the server thread: " + e, e);
		}
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		serverThread.execute(() -> guarded(task));
		return new BukkitTask() {
		};
	}

	void print(String line) {
		out.println(line);
	}

	static String plain(String message) {
		return message.replaceAll("\u00A7.", "");
	}

	static String where(Location location) {
		return String.format(Locale.ROOT, "%.1f %.1f %.1f", location.getX(), location.getY(), location.getZ());
	}

	/** Permissions not set on the player follow plugin.yml's defaults; undeclared ones are for ops. */
	boolean permits(String permission, boolean op) {
		String value = permissionDefaults.containsKey(permission) ? permissionDefaults.get(permission) : "op";
		return value.equals("true") || (value.equals("op") && op) || (value.equals("not op") && !op);
	}

	void join(String name, boolean op) {
		// Unlike a real server, joining fires no PlayerJoinEvent; the player is only added at a
		// fixed spot.
		players.put(name, new StandInPlayer(this, name, op, new Location(world, 0.5, 64, 0.5)));
		print(name + " joined the game");
	}

	void quit(StandInPlayer player) {
		callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
		player.quit();
		print(player.getName() + " left the game");
	}

	void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = commands.get(label.toLowerCase(Locale.ROOT));
		if (command == null) {
			sender.sendMessage("Unknown command /" + label);
		} else {
			command.execute(sender, label, args);
		}
	}

	/** Calls each enabled plugin's @EventHandler methods that take this kind of event. */
	<T extends Event> T callEvent(T event) {
		for (Map.Entry<Listener, Plugin> listener : listeners.entrySet()) {
			for (Method method : listener.getKey().getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event) && listener.getValue().isEnabled()) {
					try {
						method.invoke(listener.getKey(), event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + listener.getKey(), e);
					}
				}
			}
		}
		return event;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		logger.info("Disabling the plugin");
		((JavaPlugin) plugin).setEnabled(false);
		listeners.values().removeIf(owner -> owner == plugin);
	}

	@Override
	public Player getPlayer(String name) {
		for (StandInPlayer player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	StandInPlayer player(String name) {
		return players.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public int broadcastMessage(String message) {
		for (StandInPlayer player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size() + 1;
	}

	@Override
	public void shutdown() {
		// Unlike Bukkit, this exits the process without disabling the plugin first.
		logger.info("Stopping the server");
		out.flush();
		System.exit(0);
	}
}
