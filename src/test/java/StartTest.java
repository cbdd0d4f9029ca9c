/*
 * Boots the game and checks that the logo splash and the second splash lead to the menu with sound
 * on.
 */
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest {

	@Test
	public void bootShowsLogoSplashThenSecondSplashThenMenuWithSoundOn() throws Exception {
		PiratesOfSea game = GameHarness.start();
		GameHarness.shown(SplashScreen.class);
		GameHarness.shown(SplashScreen2.class);
		GameHarness.shown(MenuCanvas.class, 8000);
		assertTrue("a first run stores sound on", game.isSoundOn());
	}
}
