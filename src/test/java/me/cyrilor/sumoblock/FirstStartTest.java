/*
 * Starts with no config.yml and checks that startup logs the unset-world error and writes the
 * defaults: World PleaseSetBeforeUse, coordinates as the strings '0', countdown 5, cooldown 60,
 * timer 30, and teams BLUE and ORANGE. It then checks that a challenge is refused until the block
 * is set.
 */
package me.cyrilor.sumoblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FirstStartTest {
	@Test
	void firstStartWritesTheDefaultsAndChallengesWaitForTheBlock() throws Exception {
		// Passing null writes no config.yml, so the plugin starts without one.
		ServerRun server = new ServerRun(null);
		server.expect("[INFO] ERROR: World = 'PleaseSetBeforeUse' Please /sb setblock");
		assertEquals("SumoBlock:\n  ConfigVersion: '1.2'\n  Location:\n    World: PleaseSetBeforeUse\n    X: '0'\n    Y: '0'\n    Z: '0'\n"
				+ "  Time:\n    Countdown: 5\n    Cooldown: 60\n    Timer: 30\n  Team:\n    Player1: BLUE\n    Player2: ORANGE\n", server.config());
		server.run("join Al", "join Bea");
		assertTrue(server.run("Al /sb challenge Bea").contains("[Al] [SumoBlock] Error: SumoBlock block has not been set!"));
	}
}
