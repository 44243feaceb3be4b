package me.cyrilor.sumoblock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import standin.Console;

/**
 * The stand-in server in a new folder, loading SumoBlock from plugin.yml as the README's console
 * does; the plugin keeps static state, so each test class starts one in its own JVM.
 */
final class ServerRun {
	static final String CONFIG = "SumoBlock:\n  ConfigVersion: '1.2'\n  Location: {World: world, X: 10, Y: 64, Z: 10}\n"
			+ "  Time: {Countdown: 2, Cooldown: 1, Timer: 3}\n  Team: {Player1: lime, Player2: NAVY}\n";
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final File config;
	private final Console console;
	/**
	 * Where expect searches from next; only expect moves it, so texts already matched are not
	 * found again.
	 */
	private int cursor;

	/** Writes config.yml first, unless config is null. */
	ServerRun(String config) throws IOException {
		File folder = Files.createTempDirectory("sumoblock").toFile();
		this.config = new File(folder, "plugins/SumoBlock/config.yml");
		if (config != null) {
			this.config.getParentFile().mkdirs();
			Files.write(this.config.toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		console = new Console(folder, new PrintStream(output, true, "UTF-8"));
	}

	String config() throws IOException {
		return new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
	}

	private String output() {
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Runs console lines and returns the lines printed meanwhile. */
	List<String> run(String... lines) throws InterruptedException {
		// Output is only appended to, so its length marks where this call's lines begin.
		int from = output().length();
		for (String line : lines) {
			console.line(line);
		}
		String printed = output().substring(from);
		// No output gives an empty list, not one empty string.
		return Arrays.asList(printed.isEmpty() ? new String[0] : printed.split("\\R"));
	}

	/** Waits up to ten seconds for each text in turn, each after the one found before. */
	void expect(String... texts) throws InterruptedException {
		for (String text : texts) {
			long end = System.currentTimeMillis() + 10000;
			while (output().indexOf(text, cursor) < 0) {
				assertTrue(System.currentTimeMillis() < end, "'" + text + "' missing after:\n" + output().substring(cursor));
				Thread.sleep(20);
			}
			// Skips past the match, so a repeated text needs a new printing.
			cursor = output().indexOf(text, cursor) + text.length();
		}
	}

	int count(String text) {
		// Limit -1 keeps trailing empty parts, so a text at the very end still counts.
		return output().split(Pattern.quote(text), -1).length - 1;
	}
}
