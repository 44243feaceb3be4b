// Stand-in for the Minecraft server's console (not part of SumoBlock): starts the stand-in server
// and plays the server's and the players' part, one line at a time, as the README lists the lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Console {
	private final StandInServer server;

	public Console(File folder, PrintStream out) {
		server = new StandInServer(folder, out);
	}

	/** Reads lines from standard input until it ends, then stops the server. */
	public static void main(String[] args) throws IOException, InterruptedException {
		Console console = new Console(new File(args.length > 0 ? args[0] : "server"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console.line(line);
		}
		console.server.shutdown();
	}

	/** Runs one line on the server thread; only wait runs here, while the server goes on. */
	public void line(String line) throws InterruptedException {
		final String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty() || words[0].startsWith("#")) {
			return;
		}
		if (words[0].equals("wait")) {
			Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
			return;
		}
		server.call(() -> act(words));
	}

	private void act(String[] words) {
		if (words[0].equals("join")) {
			server.join(words[1], words.length > 2 && words[2].equals("op"));
			return;
		}
		boolean command = words.length > 1 && words[1].startsWith("/");
		StandInPlayer player = server.player(words[command ? 0 : 1]);
		if (command && words[0].equals("console")) {
			server.dispatch(server.console, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (player == null) {
			server.print("No player online by that name: " + String.join(" ", words));
		} else if (command) {
			server.dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].equals("move")) {
			Location at = player.getLocation();
			boolean turns = words.length > 6;
			player.move(new Location(at.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					turns ? Float.parseFloat(words[5]) : at.getYaw(), turns ? Float.parseFloat(words[6]) : at.getPitch()));
		} else if (words[0].equals("sneak")) {
			player.sneak();
		} else if (words[0].equals("quit")) {
			server.quit(player);
		} else if (words[0].equals("click")) {
			player.click();
		} else if (words[0].equals("hit") && server.player(words[2]) != null) {
			player.hit(server.player(words[2]));
		} else if (words[0].equals("gamemode")) {
			player.setGameMode(GameMode.valueOf(words[2].toUpperCase(Locale.ROOT)));
		} else if (words[0].equals("fly")) {
			player.setAllowFlight(Boolean.parseBoolean(words[2]));
		} else if (words[0].equals("wear")) {
			player.wear(new ItemStack(Material.valueOf(words[2].toUpperCase(Locale.ROOT)), 1));
		} else if (words[0].equals("perm")) {
			player.setPermission(words[2], Boolean.parseBoolean(words[3]));
		} else if (words[0].equals("look")) {
			server.print(player.look());
		} else {
			server.print("Unknown line: " + String.join(" ", words));
		}
	}
}
