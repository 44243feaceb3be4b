/*
 * Runs /sb on one shared ServerRun built from CONFIG and checks the exact lines each sender gets.
 * It covers help by permission, setblock storing the block under an admin, challenge with its
 * one-second cooldown and its refusals, and deny or accept with and without a pending challenge.
 * Every test joins its own players by name, so the tests can share the server in any order.
 */
package me.cyrilor.sumoblock;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest {
	private static ServerRun server;

	@BeforeAll
	static void start() throws Exception {
		server = new ServerRun(ServerRun.CONFIG);
	}

	@Test
	void helpGoesToPlayersWithSumoblockUseAndShowsSetblockToAdmins() throws Exception {
		// Ada joins as op, Bo as a plain player, and Cy loses sumoblock.use, which gives the three
		// views checked below.
		server.run("join Ada op", "join Bo", "join Cy", "perm Cy sumoblock.use false");
		List<String> admin = server.run("Ada /sb");
		// The op's help has one line more than Bo's seven: the setblock line. Unknown or extra
		// arguments bring up the same help.
		assertEquals(8, admin.size());
		assertTrue(admin.contains("[Ada] /sb setblock -- sets the sumo block your standing on"));
		assertEquals(admin, server.run("Ada /sb help"));
		assertEquals(admin, server.run("Ada /sumoblock"));
		assertEquals(admin, server.run("Ada /sb one two three"));
		List<String> player = server.run("Bo /sb");
		assertEquals(7, player.size());
		assertTrue(player.contains("[Bo] /sb deny -- denies a sumo match challenge"));
		assertFalse(player.contains("[Bo] /sb setblock -- sets the sumo block your standing on"));
		// The console, and a player without sumoblock.use, get no output at all for help or
		// challenge, not even an error.
		assertEquals(Collections.emptyList(), server.run("console /sb", "Cy /sb", "Cy /sb challenge Bo"));
	}

	@Test
	void setblockSavesTheWholeBlockWhereAnAdminStands() throws Exception {
		server.run("join Dee op", "join Eli", "move Dee 12.7 65.2 -3.4");
		assertEquals(Collections.emptyList(), server.run("Eli /sb setblock"));
		// Coordinates are floored to the block: 12.7 gives 12, 65.2 gives 65 and -3.4 gives -4,
		// not the -3 that dropping the fraction would give.
		assertEquals(asList("[Dee] [SumoBlock] Location has been set to: 12, 65, -4 in world world"), server.run("Dee /sb setblock"));
		assertTrue(server.config().contains("  Location:\n    World: world\n    X: 12\n    Y: 65\n    Z: -4\n"));
	}

	@Test
	void challengeTellsBothAndRefusesWhatItCannotDo() throws Exception {
		server.run("join Fin", "join Gil", "join Hob");
		assertEquals(asList("[Fin] [SumoBlock] You've challenged Gil to SumoBlock!", "[Gil] [SumoBlock] You've been challenged to SumoBlock by Fin",
				"[Gil] [SumoBlock] Use /sb accept or /sb deny"), server.run("Fin /sb challenge Gil"));
		// CONFIG sets Cooldown to 1, so a second challenge within that second is refused with the
		// wait text.
		assertEquals(asList("[Fin] [SumoBlock] You must wait 1 seconds before sending another invite!"), server.run("Fin /sb challenge Hob"));
		assertTrue(server.run("wait 1", "Fin /sb challenge Hob").contains("[Fin] [SumoBlock] You've successfully challenged Hob to SumoBlock!"));
		assertEquals(asList("[Hob] [SumoBlock] Invalid use! /sb challenge <player>"), server.run("Hob /sb challenge"));
		assertEquals(asList("[Hob] [SumoBlock] Error: 'Nobody' not found!"), server.run("Hob /sb challenge Nobody"));
		assertEquals(asList("[Hob] [SumoBlock] Error: Cannot invite yourself"), server.run("Hob /sb challenge Hob"));
	}

	@Test
	void denyTellsTheChallengerAndAnswersWhenThereIsNoChallenge() throws Exception {
		server.run("join Ike", "join Jay", "join Kit", "Ike /sb challenge Jay");
		assertEquals(asList("[Ike] [SumoBlock] Jay has declined your SumoBlock challenge", "[Jay] [SumoBlock] SumoBlock challenge declined"),
				server.run("Jay /sb deny"));
		assertEquals(asList("[Jay] [SumoBlock] No pending challenges!"), server.run("Jay /sb deny"));
		assertEquals(asList("[Jay] [SumoBlock] Error: No pending challenges!"), server.run("Jay /sb accept"));
		// Jay's challenge from Kit outlives Kit's quit: accept names the missing challenger, and
		// deny answers with its own error line.
		server.run("Kit /sb challenge Jay", "quit Kit");
		assertEquals(asList("[Jay] [SumoBlock] Error: 'Kit' not found!"), server.run("Jay /sb accept"));
		assertEquals(asList("[Jay] [SumoBlock] Error: Invitiee = null??"), server.run("Jay /sb deny"));
	}
}
