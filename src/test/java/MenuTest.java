/*
 * Checks the menu's buttons by tapping their screen positions: sound options, help text, about,
 * play and exit. Each test starts at the menu through GameHarness.menu, which boots or restarts
 * the MIDlet when an earlier test ended it, and most leave their screen by the back button at
 * 210,390.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class MenuTest {

	@Before
	public void atMenu() throws Exception {
		GameHarness.menu();
	}

	@Test
	public void soundChoiceIsStoredAndReadAgainWhenTheMidletStartsAgain() throws Exception {
		// The sound button at 100,207 opens the options; 96,297 picks off and 97,226 on, and
		// either choice returns to the menu.
		GameHarness.menuTap(100, 207, SoundOptionsCanvas.class);
		GameHarness.tap(96, 297);
		GameHarness.shown(MenuCanvas.class);
		assertFalse(GameHarness.game.isSoundOn());
		// A new SettingsStore reads the stored choice back as the string 0.
		assertEquals("0", new SettingsStore().loadSetting());

		// Ending the MIDlet and starting it again in the same emulator keeps the in-memory record
		// store chosen with --rms memory, so the new start reads the stored 0.
		GameHarness.game.destroyApp(true);
		GameHarness.startToMenu();
		PiratesOfSea restarted = GameHarness.game;
		assertFalse("a stored 0 starts the game with sound off", restarted.isSoundOn());

		GameHarness.menuTap(100, 207, SoundOptionsCanvas.class);
		GameHarness.tap(97, 226);
		GameHarness.shown(MenuCanvas.class);
		assertTrue(restarted.isSoundOn());
		assertEquals("1", new SettingsStore().loadSetting());
	}

	@Test
	public void soundScreenBackButtonReturnsToMenuAndKeepsTheChoice() throws Exception {
		boolean before = GameHarness.game.isSoundOn();
		GameHarness.menuTap(100, 207, SoundOptionsCanvas.class);
		GameHarness.tap(210, 390);
		GameHarness.shown(MenuCanvas.class);
		assertEquals(before, GameHarness.game.isSoundOn());
	}

	@Test
	public void infoScrollsLineByLineWithinTheTextAndBackReturnsToMenu() throws Exception {
		// Help is the button at 90,285; on its screen 160,370 scrolls up one line and 55,370 down
		// one line, as the UP and DOWN keys do.
		ScrollTextCanvas help = GameHarness.menuTap(90, 285, ScrollTextCanvas.class);
		assertTrue("the help text wraps into many lines", help.totalLines > 20);
		GameHarness.waitUntil("the first page painted", 2000, () -> help.lastDrawnLine > 0);

		GameHarness.tap(160, 370);
		assertEquals("up on the first line stays there", 0, help.scrollOffset);
		GameHarness.key(help.getKeyCode(Canvas.DOWN));
		assertEquals(1, help.scrollOffset);
		GameHarness.key(help.getKeyCode(Canvas.UP));
		assertEquals(0, help.scrollOffset);

		int last = -1;
		// Scrolling stops when a tap leaves scrollOffset unchanged; each pass waits for a paint
		// past the new offset before comparing.
		while (help.scrollOffset != last) {
			last = help.scrollOffset;
			GameHarness.tap(55, 370);
			GameHarness.waitUntil("the page painted", 2000, () -> help.lastDrawnLine > help.scrollOffset);
		}
		assertEquals("the last line is shown when scrolling stops", help.totalLines, help.lastDrawnLine);
		assertTrue(help.scrollOffset > 0);

		GameHarness.tap(160, 370);
		// From the last offset one tap up goes back exactly one line.
		assertEquals(last - 1, help.scrollOffset);
		GameHarness.tap(210, 390);
		GameHarness.shown(MenuCanvas.class);
	}

	@Test
	public void aboutOpensAfterLeavingLevelOneByItsBackButton() throws Exception {
		GameHarness.menuTap(90, 130, Level1InstructionCanvas.class);
		// Level one's instructions take a tap at 120,200 as well as at 120,300.
		GameHarness.tap(120, 200);
		GameHarness.shown(GameScreen2.class);
		GameHarness.tap(210, 390);
		GameHarness.shown(MenuCanvas.class);

		// About at 100,350 must still open after a level was left by its back button.
		GameHarness.menuTap(100, 350, AboutCanvas.class);
		GameHarness.tap(210, 390);
		GameHarness.shown(MenuCanvas.class);
	}

	@Test
	public void aboutShownAgainAfterAnotherScreenPaintsItsImages() throws Exception {
		AboutCanvas about = GameHarness.menuTap(100, 350, AboutCanvas.class);
		GameHarness.interrupt(about);
		// paint is called directly on an off-screen 240 by 400 image after the screen was shown
		// again; the test fails if it throws.
		about.paint(Image.createImage(240, 400).getGraphics());
		GameHarness.tap(210, 390);
		GameHarness.shown(MenuCanvas.class);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		PiratesOfSea game = GameHarness.game;
		// The exit button is at 225,380.
		GameHarness.tap(225, 380);
		GameHarness.waitUntil("the MIDlet to end", 5000, () -> MIDletBridge.getCurrentMIDlet() != game);
		assertNotSame(game, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void playOpensLevelOneInstructions() throws Exception {
		GameHarness.menuTap(90, 130, Level1InstructionCanvas.class);
	}
}
