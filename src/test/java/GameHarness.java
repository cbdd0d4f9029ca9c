import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Boots PiratesOfSea in MicroEmulator, in process, and hands it taps and keys through the host's
 * own event queue, as the emulator's window does.
 */
class GameHarness {

	static PiratesOfSea game;

	/** Starts the MIDlet: the first call boots the emulator, later calls start it again in it. */
	static PiratesOfSea start() throws Exception {
		if (game == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
					"--resizableDevice", "240", "400", "PiratesOfSea" });
		} else {
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		game = (PiratesOfSea) MIDletBridge.getCurrentMIDlet();
		return game;
	}

	/** Starts the MIDlet and waits through both splash screens for the menu. */
	static MenuCanvas startToMenu() throws Exception {
		start();
		return shown(MenuCanvas.class, 15000);
	}

	/** Brings the running game back to its menu, starting the MIDlet first if none runs. */
	static MenuCanvas menu() throws Exception {
		if (game == null || MIDletBridge.getCurrentMIDlet() != game) {
			return startToMenu();
		}
		if (!(current() instanceof MenuCanvas)) {
			game.showMenu();
		}
		return shown(MenuCanvas.class);
	}

	static Displayable current() {
		return game.display.getCurrent();
	}

	/** Waits until the display shows a screen of the given type. */
	static <T> T shown(Class<T> type, long timeoutMs) throws Exception {
		waitUntil("a " + type.getName() + " on the display", timeoutMs, () -> type.isInstance(current()));
		return type.cast(current());
	}

	static <T> T shown(Class<T> type) throws Exception {
		return shown(type, 5000);
	}

	static void waitUntil(String what, long timeoutMs, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + "; the display shows " + current());
			}
			Thread.sleep(20);
		}
	}

	static DisplayAccess host() {
		return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
	}

	/** A press and a release at one point, then waits until the host has handled both. */
	static void tap(int x, int y) throws Exception {
		host().pointerPressed(x, y);
		host().pointerReleased(x, y);
		settle();
	}

	static void key(int keyCode) throws Exception {
		host().keyPressed(keyCode);
		host().keyReleased(keyCode);
		settle();
	}

	/** Waits until the host's event queue has run everything posted before this call. */
	static void settle() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		game.display.callSerially(done::countDown);
		assertTrue("the host's event queue is stuck", done.await(5, TimeUnit.SECONDS));
	}

	/** Hides a screen behind another and shows it again, as a call coming in and ending does. */
	static void interrupt(Displayable screen) throws Exception {
		game.display.setCurrent(new BlankCanvas());
		shown(BlankCanvas.class);
		game.display.setCurrent(screen);
		shown(screen.getClass());
		settle();
	}

	/** Taps a menu button and waits for the screen it opens after its 1.5 s glow. */
	static <T> T menuTap(int x, int y, Class<T> opens) throws Exception {
		shown(MenuCanvas.class);
		tap(x, y);
		return shown(opens);
	}

	static Object get(Object target, String name) throws Exception {
		return field(target, name).get(target);
	}

	static int getInt(Object target, String name) throws Exception {
		return field(target, name).getInt(target);
	}

	static boolean getBoolean(Object target, String name) throws Exception {
		return field(target, name).getBoolean(target);
	}

	static void set(Object target, String name, Object value) throws Exception {
		field(target, name).set(target, value);
	}

	private static Field field(Object target, String name) throws Exception {
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static Sprite sprite(Object level, String array, int index) throws Exception {
		return ((Sprite[]) get(level, array))[index];
	}

	/** Stops a ship of a level and places it; a ship parked at x 240 is out of every shot's way. */
	static void park(Object level, String ships, String speeds, int index, int x, int y) throws Exception {
		((int[]) get(level, speeds))[index] = 0;
		sprite(level, ships, index).setPosition(x, y);
	}
}
