/*
 * Plays whole matches on one ServerRun with CONFIG (block at 10 64 10, countdown 2, cooldown 1,
 * timer 3) and checks what the fighters see and keep. fight sends a challenge, accepts it and
 * waits until the match has begun. Each test then ends the match by sneaking, falling, quitting or
 * the time limit. It checks the result lines, the restored place, game mode, flight and armour,
 * and the winner's firework. Matches run on timers, so expect polls the output and moves one
 * cursor forward, and its texts must be given in the order they are printed.
 */
package me.cyrilor.sumoblock;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Block at 10 64 10: the challenger, Player1, stands at 11.2 64 9.8 and the other at 9.8 64 11.2. */
class MatchTest {
	private static ServerRun server;

	@BeforeAll
	static void start() throws Exception {
		server = new ServerRun(ServerRun.CONFIG);
	}

	/**
	 * Returns only once the accepter has seen WRESTLE!, so the countdown is over and the match is
	 * in game when the caller goes on.
	 */
	private static void fight(String challenger, String accepter) throws InterruptedException {
		server.run(challenger + " /sb challenge " + accepter, accepter + " /sb accept");
		server.expect("[" + accepter + "] [SumoBlock] WRESTLE!");
	}

	@Test
	void acceptPutsBothBesideTheBlockInTeamArmourAndDropsBothChallenges() throws Exception {
		// Cat, Dot and Ann each send a challenge before Ben accepts Ann's through the /sumoblock
		// label. That makes Ann the challenger, Player1, with three challenges pending.
		server.run("join Ann", "join Ben", "join Cat", "join Dot", "Cat /sb challenge Ann", "Dot /sb challenge Cat", "Ann /sb challenge Ben",
				"Ben /sumoblock accept");
		String ann = server.run("look Ann").get(0);
		assertTrue(ann.startsWith("Ann at 11.2 64.0 9.8 facing 45.0 0.0"));
		// Team colours come from CONFIG: lime, though lower case, dyes Ann's armour LIME with
		// names in GREEN, while NAVY puts Ben's names in DARK_BLUE.
		assertTrue(ann.endsWith("armour: LEATHER_CHESTPLATE LIME named Player1 in GREEN;"
				+ " LEATHER_LEGGINGS LIME named Player1 in GREEN; LEATHER_BOOTS LIME named Player1 in GREEN;"));
		String ben = server.run("look Ben").get(0);
		// Ben stands on the opposite corner of the block, facing -135 where Ann faces 45.
		assertTrue(ben.startsWith("Ben at 9.8 64.0 11.2 facing -135.0 0.0"));
		assertTrue(ben.endsWith("armour: LEATHER_CHESTPLATE NAVY named Player2 in DARK_BLUE;"
				+ " LEATHER_LEGGINGS NAVY named Player2 in DARK_BLUE; LEATHER_BOOTS NAVY named Player2 in DARK_BLUE;"));
		// Cat still has Dot's challenge pending, but accepting is refused while a match runs.
		assertEquals(asList("[Cat] [SumoBlock] A game is already in progress, please wait until it's finished"), server.run("Cat /sb accept"));
		server.expect("[Ben] [SumoBlock] WRESTLE!");
		server.run("sneak Ben");
		server.expect("[Ben] [SumoBlock] Congrats to Ann on winning!", "[Ben] [SumoBlock] Ben lost due to Sneaking");
		// By the match's end, Cat's challenge to Ann is gone.
		assertEquals(asList("[Ann] [SumoBlock] Error: No pending challenges!"), server.run("Ann /sb accept"));
		// The match's end clears every challenger's cooldown, Dot's too, while Dot's challenge to Cat stays.
		assertTrue(server.run("Dot /sb challenge Ann").contains("[Dot] [SumoBlock] You've challenged Ann to SumoBlock!"));
	}

	@Test
	void countdownFreezesTheFightersThenStartsEachMatchFromTheConfiguredValue() throws Exception {
		// Dan starts flying in creative mode, so the countdown's switch to ADVENTURE without
		// flight is visible.
		server.run("join Dan", "join Eve", "fly Dan true", "gamemode Dan creative", "Dan /sb challenge Eve", "Eve /sb accept");
		server.expect("[Dan] [SumoBlock] Game countdown starting!", "[Dan] [SumoBlock] 2 seconds until the game starts!");
		server.run("move Dan 20 64 20 90 10");
		// The move to 20 64 20 with yaw 90 and pitch 10 leaves Dan on the start spot but keeps the
		// new facing: the countdown pins position, not view.
		assertTrue(server.run("look Dan").get(0).startsWith("Dan at 11.2 64.0 9.8 facing 90.0 10.0, ADVENTURE, flight false"));
		server.expect("[Dan] [SumoBlock] 1 seconds until the game starts!", "[Dan] [SumoBlock] WRESTLE!");
		server.run("sneak Eve");
		server.expect("[Dan] [SumoBlock] Eve lost due to Sneaking");
		server.run("sneak Eve", "Dan /sb challenge Eve", "Eve /sb accept");
		server.expect("[Dan] [SumoBlock] 2 seconds until the game starts!", "[Dan] [SumoBlock] 1 seconds until the game starts!",
				"[Dan] [SumoBlock] WRESTLE!");
		server.run("sneak Eve");
		server.expect("[Dan] [SumoBlock] Eve lost due to Sneaking");
		// Neither countdown printed 3: each starts from the configured 2, not from anything left
		// over from the match before.
		assertEquals(0, server.count("[Dan] [SumoBlock] 3 seconds until the game starts!"));
	}

	@Test
	void leavingTheAreaLosesRestoresBothAndFiresTheWinnersColour() throws Exception {
		server.run("join Fay", "join Gus", "move Fay 30 70 30", "wear Fay LEATHER_BOOTS", "gamemode Fay creative", "fly Fay true", "move Gus 40 64 40");
		fight("Fay", "Gus");
		// A move is judged by where the player stood before it: X and Z may be 9 to 11, Y 64 or 65.
		server.run("move Fay 9.1 65.9 11.9", "move Fay 11.9 64 9.1", "move Fay 11.9 63.9 9.1");
		assertEquals(0, server.count("Fay lost"));
		// This move starts at Y 63.9, outside 64 to 65, so it is the one that loses.
		server.run("move Fay 11.9 60 9.1");
		server.expect("[Gus] [SumoBlock] Congrats to Gus on winning!", "[Gus] [SumoBlock] Fay lost due to Falling");
		// Fay gets back the place, creative mode, flight and boots she had before the challenge,
		// and Gus gets his own state back too.
		assertEquals("Fay at 30.0 70.0 30.0 facing 0.0 0.0, CREATIVE, flight true, armour: LEATHER_BOOTS;", server.run("look Fay").get(0));
		assertEquals("Gus at 40.0 64.0 40.0 facing 0.0 0.0, SURVIVAL, flight false, armour:", server.run("look Gus").get(0));
		// The firework bursts where Gus was put back, in NAVY, the Player2 colour, since Gus
		// accepted.
		server.expect("Firework at 40.0 64.0 40.0 bursts BALL_LARGE [NAVY]");
	}

	@Test
	void beingCrouchedAtTheStartLosesOnce() throws Exception {
		// Hal, the challenger, and Ivy both sneak during the countdown; expect wants Hal's loss
		// first and WRESTLE! after it.
		server.run("join Hal", "join Ivy", "wear Hal LEATHER_CHESTPLATE", "Hal /sb challenge Ivy", "Ivy /sb accept", "sneak Hal", "sneak Ivy");
		server.expect("[Ivy] [SumoBlock] Hal lost due to Sneaking", "[Ivy] [SumoBlock] WRESTLE!");
		// Only one result is announced, although both fighters crouched.
		assertEquals(1, server.count("[Ivy] [SumoBlock] Congrats to"));
		// Hal's own chestplate replaces the match armour.
		assertTrue(server.run("look Hal").get(0).endsWith("armour: LEATHER_CHESTPLATE;"));
	}

	@Test
	void quittingInGameLoses() throws Exception {
		server.run("join Jo", "join Kim");
		fight("Jo", "Kim");
		server.run("quit Jo");
		server.expect("[Kim] [SumoBlock] Congrats to Kim on winning!", "[Kim] [SumoBlock] Jo lost due to Quitting");
	}

	@Test
	void timeLimitEndsInATieAndRestoresBoth() throws Exception {
		server.run("join Lea", "join Max", "move Lea 50 64 50");
		fight("Lea", "Max");
		// Timer 3 in CONFIG gives a count from 3 down to 0, then a tie with no winner.
		server.expect("[Max] [SumoBlock] 3 seconds until game is finished!", "[Max] [SumoBlock] 2 seconds until game is finished!",
				"[Max] [SumoBlock] 1 seconds until game is finished!", "[Max] [SumoBlock] 0 seconds until game is finished!",
				"[Max] [SumoBlock] Time limit ran out! Nobody won this time!");
		// Lea is put back where she stood before the challenge, with no armour.
		assertEquals("Lea at 50.0 64.0 50.0 facing 0.0 0.0, SURVIVAL, flight false, armour:", server.run("look Lea").get(0));
	}

	@Test
	void fightersCannotClickOrHurtDuringTheMatchAndOthersCannotJoinIt() throws Exception {
		server.run("join Ned", "join Oli", "join Pam", "Ned /sb challenge Oli", "Oli /sb accept");
		server.expect("[Ned] [SumoBlock] 2 seconds until the game starts!");
		// During the countdown the fighters' clicks and hits are cancelled, while Pam, who is
		// outside the match, clicks and hits as usual.
		List<String> countdown = server.run("click Ned", "hit Oli Ned", "click Pam", "hit Pam Ned");
		assertTrue(countdown.containsAll(asList("Ned clicks in the inventory: cancelled", "Oli hits Ned: cancelled",
				"Pam clicks in the inventory", "Pam hits Ned for 1.0 damage")));
		server.expect("[Ned] [SumoBlock] WRESTLE!");
		// Pam has no challenge pending, yet accept answers that a game is running, as challenge
		// does, in slightly different words.
		List<String> game = server.run("click Oli", "hit Ned Oli", "hit Pam Oli", "Pam /sb challenge Ned", "Pam /sb accept");
		// In game a fighter's hit keeps its knockback and loses its damage.
		assertTrue(game.containsAll(asList("Oli clicks in the inventory: cancelled", "Ned hits Oli for 0.0 damage", "Pam hits Oli for 1.0 damage",
				"[Pam] [SumoBlock] A game is already in progress, please wait until match is over",
				"[Pam] [SumoBlock] A game is already in progress, please wait until it's finished")));
		server.run("sneak Oli");
		server.expect("[Ned] [SumoBlock] Oli lost due to Sneaking");
		// Once the match is over, Ned's clicks are no longer cancelled.
		assertTrue(server.run("click Ned").contains("Ned clicks in the inventory"));
	}
}
