/*
 * Drives all three levels through the shared GameHarness, reading and setting the levels' private
 * fields by name to place ships, shorten the clock and check scores, lives and flags. Level one is
 * a GameScreen2, level two a GameScreen and level three a GamePlayCanvas, and these name the same
 * things differently, so small helpers pick the field names for each class. Every shot goes
 * through hit, which waits for the bullet to come back, parks all ships out of the way and puts
 * one target in the shot's line before tapping. Tests share one running MIDlet, so each one opens
 * its level again from the menu.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class LevelTest {

	/** Opens a level from its instruction screen, with the tap that the screen before it leads to. */
	private static <T> T enter(Runnable showInstructions, Class<?> instructions, Class<T> level) throws Exception {
		// Going through the menu first starts the MIDlet again if an earlier test ended it.
		GameHarness.menu();
		GameHarness.game.resetScreens();
		showInstructions.run();
		GameHarness.shown(instructions);
		GameHarness.tap(120, 300);
		return GameHarness.shown(level);
	}

	private static GameScreen2 levelOne() throws Exception {
		return enter(() -> GameHarness.game.showLevelOneInstructions(), Level1InstructionCanvas.class, GameScreen2.class);
	}

	private static GameScreen levelTwo() throws Exception {
		return enter(() -> GameHarness.game.showLevelTwoInstructions(), InstructionScreen.class, GameScreen.class);
	}

	private static GamePlayCanvas levelThree() throws Exception {
		return enter(() -> GameHarness.game.showLevelThreeInstructions(), Level2InstructionCanvas.class, GamePlayCanvas.class);
	}

	/**
	 * Level one flies the first of its bullet sprites; the other two levels fly the fourth of
	 * theirs.
	 */
	private static Sprite bullet(Object level) throws Exception {
		return level instanceof GameScreen2 ? GameHarness.sprite(level, "bulletSprites", 0)
				: GameHarness.sprite(level, level instanceof GameScreen ? "bullets" : "bulletSprites", 3);
	}

	private static int travelY(Object level) throws Exception {
		return GameHarness.getInt(level, level instanceof GameScreen2 ? "offsetY" : "travelY");
	}

	private static int score(Object level) throws Exception {
		return GameHarness.getInt(level, "score");
	}

	private static int secondsLeft(Object level) throws Exception {
		return GameHarness.getInt(level, level instanceof GamePlayCanvas ? "displayedSeconds" : "timeLeft");
	}

	/** Waits for the bullet to be back, hidden, at the launch point. */
	private static void bulletAtRest(Object level) throws Exception {
		Sprite bullet = bullet(level);
		// All four must hold at once: hidden, at 110,350, and the level's travel count back at 0.
		GameHarness.waitUntil("the bullet back at the launch point", 5000, () -> !bullet.isVisible()
				&& bullet.getX() == 110 && bullet.getY() == 350 && travelY(level) == 0);
	}

	/** Stops every ship of the level at the right edge, out of the bullet's way. */
	private static void parkAll(Object level) throws Exception {
		// Only the first two ships of each fleet are parked, at y 200 and 250; level one has a
		// single fleet, the other two levels a brown fleet and a second one.
		String[][] fleets = level instanceof GameScreen2 ? new String[][] { { "enemySprites", "speed" } }
				: level instanceof GameScreen
						? new String[][] { { "brownShips", "brownShipSpeeds" }, { "characterShips", "characterShipSpeeds" } }
						: new String[][] { { "brownSprites", "brownSpeeds" }, { "characterSprites", "characterSpeeds" } };
		for (String[] fleet : fleets) {
			for (int i = 0; i < 2; i++) {
				GameHarness.park(level, fleet[0], fleet[1], i, 240, 200 + 50 * i);
			}
		}
	}

	/** Places one ship in the line of a shot, fires at it and waits for the hit to move it away. */
	private static void hit(Object level, String ships, String speeds, int index) throws Exception {
		bulletAtRest(level);
		parkAll(level);
		// After parkAll, only the chosen ship is moved to 70,130; the tap at 110,150 releases a
		// shot with dx 0, as the release test checks.
		GameHarness.park(level, ships, speeds, index, 70, 130);
		Sprite ship = GameHarness.sprite(level, ships, index);
		GameHarness.tap(110, 150);
		// The hit is seen only as the ship leaving x 70, since nothing else of the level is read
		// here.
		GameHarness.waitUntil("the ship hit", 5000, () -> ship.getX() != 70);
		Thread.sleep(50); // lets the frame that moved the ship finish its scoring
	}

	private static void hitGood(Object level, int index) throws Exception {
		if (level instanceof GameScreen2) {
			hit(level, "enemySprites", "speed", index);
		} else if (level instanceof GameScreen) {
			hit(level, "brownShips", "brownShipSpeeds", index);
		} else {
			hit(level, "brownSprites", "brownSpeeds", index);
		}
	}

	/**
	 * Called in these tests only for levels two and three, whose second fleet takes the wrong
	 * hits.
	 */
	private static void hitWrong(Object level, int index) throws Exception {
		if (level instanceof GameScreen) {
			hit(level, "characterShips", "characterShipSpeeds", index);
		} else {
			hit(level, "characterSprites", "characterSpeeds", index);
		}
	}

	/** The media players that the host holds open. */
	private static int openPlayers() throws Exception {
		// The list is a private static field of MIDletBridge, so it is read by reflection.
		Field players = MIDletBridge.class.getDeclaredField("players");
		players.setAccessible(true);
		return ((List<?>) players.get(null)).size();
	}

	private static void completeLevel(Object level) throws Exception {
		// i % 2 alternates ships 0 and 1; ten good hits at 10 points each make the 100 asserted
		// below.
		for (int i = 0; i < 10; i++) {
			hitGood(level, i % 2);
		}
		assertEquals(100, score(level));
		assertTrue(GameHarness.getBoolean(level, "levelComplete"));
	}

	@Test
	public void playLeadsThroughAllThreeLevelsBackToTheMenu() throws Exception {
		GameHarness.menu();
		// The play button at 90,130 opens level one's instructions, and from there each
		// instruction screen and each finished level takes a tap at 120,300.
		GameHarness.menuTap(90, 130, Level1InstructionCanvas.class);
		GameHarness.tap(120, 300);
		GameScreen2 one = GameHarness.shown(GameScreen2.class);
		completeLevel(one);
		GameHarness.waitUntil("level 1's loop to stop", 2000, () -> GameHarness.getBoolean(one, "idle"));
		// Once the loop is idle, timeLeft holding still over 1.3 s, more than one second, shows
		// the countdown stopped as well.
		int frozen = one.timeLeft;
		Thread.sleep(1300);
		assertEquals("the countdown is cancelled", frozen, one.timeLeft);

		// A tap on the finished first level leads to level two's instructions, an
		// InstructionScreen.
		GameHarness.tap(120, 300);
		GameHarness.shown(InstructionScreen.class);
		GameHarness.tap(120, 300);
		GameScreen two = GameHarness.shown(GameScreen.class);
		completeLevel(two);

		GameHarness.tap(120, 300);
		// Level three's instructions are a Level2InstructionCanvas.
		GameHarness.shown(Level2InstructionCanvas.class);
		GameHarness.tap(120, 300);
		GamePlayCanvas three = GameHarness.shown(GamePlayCanvas.class);
		completeLevel(three);

		// Finishing level three leads back to the menu.
		GameHarness.tap(120, 300);
		GameHarness.shown(MenuCanvas.class);
	}

	@Test
	public void releaseAimsTheBulletWithTheDivisorOfItsHeightAndTheBulletComesBack() throws Exception {
		// Each release is measured from the launch point at 110,350: 60,220 is 50 across and 130
		// up, 110,150 is 200 straight up, 40,90 is 70 across and 260 up.
		int[][] releases = { { 60, 220 }, { 110, 150 }, { 40, 90 } };
		// Level one's figures are those distances divided by 5, 8 and 13 with the remainder
		// dropped: 130 / 5 = 26, 50 / 5 = 10, 200 / 8 = 25, 260 / 13 = 20, 70 / 13 = 5.
		int[][] levelOneSteps = { { 10, 26 }, { 0, 25 }, { 5, 20 } };
		// The other levels divide by 4, 7 and 11: 130 / 4 = 32, 50 / 4 = 12, 200 / 7 = 28, 260 /
		// 11 = 23, 70 / 11 = 6.
		int[][] otherSteps = { { 12, 32 }, { 0, 28 }, { 6, 23 } };
		for (int l = 0; l < 3; l++) {
			Object level = l == 0 ? levelOne() : l == 1 ? levelTwo() : levelThree();
			String dx = level instanceof GameScreen2 ? "velocityX" : level instanceof GameScreen ? "launchDx" : "aimDx";
			String dy = level instanceof GameScreen2 ? "velocityY" : level instanceof GameScreen ? "launchDy" : "aimDy";
			int[][] steps = level instanceof GameScreen2 ? levelOneSteps : otherSteps;
			// Ships are parked once, before the three shots, so none stands in the bullet's way.
			parkAll(level);
			for (int r = 0; r < 3; r++) {
				bulletAtRest(level);
				GameHarness.tap(releases[r][0], releases[r][1]);
				// The tap's settle has let the host handle the release, so the aim fields are
				// already set here.
				assertEquals(level + " dx for " + releases[r][1], steps[r][0], GameHarness.getInt(level, dx));
				assertEquals(level + " dy for " + releases[r][1], steps[r][1], GameHarness.getInt(level, dy));
				Sprite bullet = bullet(level);
				GameHarness.waitUntil("the bullet in flight", 2000, () -> bullet.getY() < 350);
				int y = bullet.getY();
				// The sampled y must still be on screen and a whole number of dy steps above 350.
				assertTrue("the bullet moves one step a frame", y > 0 && (350 - y) % steps[r][1] == 0);
				bulletAtRest(level);
			}
		}
	}

	@Test
	public void levelTwoScoresBrownShipsAndTakesTenForTheOthersNeverBelowZero() throws Exception {
		// A brown ship scores 10; a wrong hit takes 10 off, from 10 to 0, and at 0 the score stays
		// 0 rather than going to -10.
		GameScreen level = levelTwo();
		hitGood(level, 0);
		assertEquals(10, score(level));
		hitWrong(level, 0);
		assertEquals(0, score(level));
		hitWrong(level, 1);
		assertEquals(0, score(level));
		hitGood(level, 1);
		assertEquals(10, score(level));
	}

	@Test
	public void levelThreeThirdWrongHitEndsTheGameWithSoundOff() throws Exception {
		GameHarness.menu();
		// Sound is off for this test; finally turns it on again because later tests reuse the same
		// running MIDlet.
		GameHarness.game.setSoundOn(false);
		try {
			GamePlayCanvas level = levelThree();
			// Two good hits make 20, so the first wrong hit's penalty shows as 10.
			hitGood(level, 0);
			hitGood(level, 1);
			hitWrong(level, 0);
			assertTrue("the life icon at x 100 goes", level.firstLifeLost);
			assertEquals(10, score(level));
			hitWrong(level, 1);
			assertTrue("the life icon at x 50 goes", level.secondLifeLost);
			// Two lost lives do not end the game yet.
			assertFalse(GameHarness.getBoolean(level, "gameOver"));
			hitWrong(level, 0);
			assertTrue("the life icon at x 0 goes", level.thirdLifeLost);
			assertTrue("three wrong hits end the game", GameHarness.getBoolean(level, "gameOver"));
			assertTrue(GameHarness.getBoolean(level, "finished"));
		} finally {
			GameHarness.game.setSoundOn(true);
		}
	}

	@Test
	public void timeOutShowsGameOverAndATapRestartsEachLevelAtSixtySeconds() throws Exception {
		for (int l = 0; l < 3; l++) {
			Object level = l == 0 ? levelOne() : l == 1 ? levelTwo() : levelThree();
			hitGood(level, 0);
			assertEquals(10, score(level));
			// Level two's clock is set through secondsLimit, the others' through secondsLeft; 1
			// lets the time run out within the 3 s wait.
			GameHarness.set(level, level instanceof GameScreen ? "secondsLimit" : "secondsLeft", 1);
			GameHarness.waitUntil("game over", 3000, () -> GameHarness.getBoolean(level, "gameOver"));
			assertEquals(0, secondsLeft(level));
			// Each level flags the end of its loop under its own name, and the tap is sent only
			// after the loop has stopped.
			String loopEnded = level instanceof GameScreen2 ? "idle" : level instanceof GameScreen ? "stopped" : "finished";
			GameHarness.waitUntil("the level to stop", 3000, () -> GameHarness.getBoolean(level, loopEnded));

			GameHarness.tap(120, 300);
			assertFalse(GameHarness.getBoolean(level, "gameOver"));
			assertEquals(0, score(level));
			// 59 means the restarted clock began at 60 and has ticked once.
			GameHarness.waitUntil("the countdown from 60", 3000, () -> secondsLeft(level) == 59);
			hitGood(level, 1);
			assertEquals("the restarted level plays", 10, score(level));
		}
	}

	@Test
	public void aLevelShownAgainPlaysOnWithoutKeepingItsOldPlayersAndRestartsAfterATimeOut() throws Exception {
		for (int l = 0; l < 3; l++) {
			Displayable level = l == 0 ? levelOne() : l == 1 ? levelTwo() : levelThree();
			hitGood(level, 0);
			GameHarness.waitUntil("the first tick", 2000, () -> secondsLeft(level) > 0);
			int left = secondsLeft(level);
			// Players are counted before the level is hidden and shown again; an equal count
			// afterwards shows that the second show kept no extra players open.
			int players = openPlayers();
			GameHarness.interrupt(level);
			assertEquals("the players of the first show are closed", players, openPlayers());
			// A drop of more than one second from left shows the clock runs on after the level is
			// shown again.
			GameHarness.waitUntil("the countdown going on", 3000, () -> secondsLeft(level) < left - 1);
			hitGood(level, 1);
			// 20 shows the level kept the first hit's 10 across the interruption.
			assertEquals(level + " plays on", 20, score(level));

			// The second half checks that a time out and a restart still work after the
			// interruption.
			GameHarness.set(level, level instanceof GameScreen ? "secondsLimit" : "secondsLeft", 1);
			GameHarness.waitUntil("game over", 3000, () -> GameHarness.getBoolean(level, "gameOver"));
			String loopEnded = level instanceof GameScreen2 ? "idle" : level instanceof GameScreen ? "stopped" : "finished";
			GameHarness.waitUntil("the level to stop", 3000, () -> GameHarness.getBoolean(level, loopEnded));
			GameHarness.tap(120, 300);
			assertFalse(GameHarness.getBoolean(level, "gameOver"));
			assertEquals(0, score(level));
		}
	}

	@Test
	public void aLevelOverOrCompleteWhenShownAgainTakesTheTapThatLeavesIt() throws Exception {
		// Three wrong hits end level three; hidden and shown again, its game-over screen must
		// still take the tap that starts a new game with every life back.
		GamePlayCanvas three = levelThree();
		hitWrong(three, 0);
		hitWrong(three, 1);
		hitWrong(three, 0);
		assertTrue(GameHarness.getBoolean(three, "gameOver"));
		GameHarness.interrupt(three);
		GameHarness.tap(120, 300);
		assertFalse("the tap starts a new game", GameHarness.getBoolean(three, "gameOver"));
		assertFalse(three.firstLifeLost);

		GameScreen2 one = levelOne();
		// Starting at 90 lets one good hit reach the 100 that completes level one; after the
		// interruption the tap must still move on to level two's instructions.
		GameHarness.set(one, "score", 90);
		hitGood(one, 0);
		assertTrue(GameHarness.getBoolean(one, "levelComplete"));
		GameHarness.interrupt(one);
		GameHarness.tap(120, 300);
		GameHarness.shown(InstructionScreen.class);
	}

	@Test
	public void levelThreeRestartAfterTimeOutGivesBackAllThreeLives() throws Exception {
		GamePlayCanvas level = levelThree();
		// Two lives go, then the clock runs out, so the game ends by time with one life left; the
		// restart must give all three back.
		hitWrong(level, 0);
		hitWrong(level, 1);
		level.secondsLeft = 1;
		GameHarness.waitUntil("game over", 3000, () -> GameHarness.getBoolean(level, "gameOver"));
		GameHarness.waitUntil("the level to stop", 3000, () -> GameHarness.getBoolean(level, "finished"));
		GameHarness.tap(120, 300);
		assertFalse(level.firstLifeLost || level.secondLifeLost || level.thirdLifeLost);

		// With the old lives kept this would be the third wrong hit and end the game.
		hitWrong(level, 0);
		assertTrue(level.firstLifeLost);
		assertFalse("one wrong hit of a new game leaves two lives", GameHarness.getBoolean(level, "gameOver"));
	}

	@Test
	public void backButtonLeavesEachLevelAndPlayStartsAfresh() throws Exception {
		GameScreen2 old = levelOne();
		// The hit gives the old level a score of 10, so the fresh level's 0 shows a start afresh
		// and not an untouched field.
		hitGood(old, 0);
		// The back button sits at 210,390 on every level.
		GameHarness.tap(210, 390);
		GameHarness.shown(MenuCanvas.class);
		levelTwo();
		GameHarness.tap(210, 390);
		GameHarness.shown(MenuCanvas.class);
		levelThree();
		GameHarness.tap(210, 390);
		GameHarness.shown(MenuCanvas.class);

		GameHarness.menuTap(90, 130, Level1InstructionCanvas.class);
		GameHarness.tap(120, 300);
		GameScreen2 fresh = GameHarness.shown(GameScreen2.class);
		// A level left by back is not reused: play gives a different GameScreen2 with score 0 and
		// 60 seconds.
		assertNotSame(old, fresh);
		assertEquals(0, score(fresh));
		assertEquals(60, fresh.secondsLeft);
	}

	@Test
	public void exitCommandOfALevelEndsTheMidlet() throws Exception {
		PiratesOfSea game = GameHarness.game;
		GameScreen2 level = levelOne();
		// Displayable keeps its commands private, so getCommands is called by reflection; the
		// level's first command must be of type EXIT.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Command exit = (Command) ((Vector<?>) commands.invoke(level)).get(0);
		assertEquals(Command.EXIT, exit.getCommandType());
		// The command goes to the host's commandAction, and the test then waits until MIDletBridge
		// no longer returns this MIDlet.
		GameHarness.host().commandAction(exit, level);
		GameHarness.waitUntil("the MIDlet to end", 5000, () -> MIDletBridge.getCurrentMIDlet() != game);
	}
}
