/*
 * Runs one timed level of a shooting game on a MIDP GameCanvas. A game thread repeats updateGame,
 * drawScene and scrollBackground about every 33 ms until finished is set, while a CountdownTask3
 * on a Timer lowers secondsLeft once a second. Touches drive the single shot: pointerPressed
 * counts presses and plays the fire sound, pointerReleased aims through aimShot and sets flying,
 * and updateGame then moves the bullet and tests it against four ships, adding points for the
 * brown ones and costing a life for the others. Reaching 100 points, a third life lost or time
 * running out sets finished, after which a tap either returns to the menu or resets and restarts.
 * showNotify builds images, sprites and players and starts play, and hideNotify cancels the timer
 * and stops the loop.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Game canvas of a level: a scrolling background, ships moving across the
 * screen and a bullet fired towards the touched point.
 */
public class GamePlayCanvas extends GameCanvas implements Runnable {

	private Image backgroundImage;
	/** In millisecond how long a single frame should last */
	private long frameDelay;
	/** To cache Graphics object */
	Graphics graphics;
	/** Timer for the countdown */
	private Timer timer;
	/**
	 * Only used to measure timeWidth in the constructor; the time on screen comes from
	 * displayedSeconds.
	 */
	private static String timeText = "1:00";
	private PiratesOfSea midlet;

	// Flag to indicate if the game is finished
	private boolean finished;
	/**
	 * Metrics of the canvas's default font, measured once in the constructor from samples sized
	 * for a three-digit score and an m:ss time.
	 */
	static Font font;
	static int fontHeight;
	static int scoreWidth;
	static int timeWidth;
	private int score = 0;
	private Player explosionSound;
	private Player backgroundSound;
	private Player fireSound;
	boolean soundOn;
	Image backImage;
	Image gameOverImage;
	private Image levelCompleteImage;
	Image lifeImage;
	private Player gameOverSound;
	private Image panelImage;
	private Display display;
	private boolean gameOver;
	private boolean levelComplete;
	private int gameOverTimer;
	private int state;
	/**
	 * Ships that cost a life when hit; each speed is pixels per frame, positive moving right and
	 * negative moving left.
	 */
	private Sprite[] characterSprites = new Sprite[2];
	private int[] characterSpeeds = new int[2];
	/**
	 * Lowered by CountdownTask3 once per tick and set back to 60 when a finished game over is
	 * restarted.
	 */
	int secondsLeft = 60;
	/**
	 * Three animated sprites placed at the same point, painted and stepped one frame each frame.
	 */
	private Sprite[] userSprites = new Sprite[3];
	/**
	 * Ships worth 10 points each when hit.
	 */
	private Sprite[] brownSprites = new Sprite[2];
	private int[] brownSpeeds = new int[2];

	/**
	 * Hits on the life-costing ships, from 0 to 3; it goes back to 0 on the third hit.
	 */
	int hits = 0;
	/**
	 * Pool of three explosions; spawnExplosion reuses a hidden one and updateGame hides each after
	 * its last frame.
	 */
	private Sprite[] explosionSprites = new Sprite[3];
	/**
	 * Set by hideNotify and cleared by showNotify and pointerPressed; CountdownTask3 does nothing
	 * on a tick while it is true.
	 */
	boolean paused;
	boolean needsFontRefresh = false;
	boolean quitPressed;
	Random random;
	boolean firstLifeLost;
	boolean secondLifeLost;
	boolean thirdLifeLost;
	private boolean unusedFlag = false;
	/**
	 * Only slot 3 is created in showNotify, and all bullet movement, collision and painting use
	 * that slot.
	 */
	private Sprite[] bulletSprites = new Sprite[4];
	private int[] bulletOffsets = new int[4];
	/**
	 * Set when a tap in the upper area plays the fire sound and cleared when the bullet leaves the
	 * screen, so the sound plays once per shot.
	 */
	boolean fireCooling;
	int tick = 0;

	private CountdownTask3 countdownTask;

	int spawnY;

	private Sprite[] unusedSprites = new Sprite[39];

	/**
	 * Constructor
	 * 
	 * @param display
	 *            application Display
	 */
	protected GamePlayCanvas(Display display, PiratesOfSea midlet) {

		// Passing true suppresses key events for game keys, so the game-over screen polls FIRE
		// through getKeyStates instead.
		super(true);
		this.display = display;
		this.midlet = midlet;
		this.setFullScreenMode(true);
		soundOn = midlet.isSoundOn();
		try {
			// Load background image
			backgroundImage = Image.createImage("/level-bg2.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Calculate font values for the game status field
		font = this.getGraphics().getFont();
		fontHeight = font.getHeight();
		scoreWidth = font.stringWidth("Score: 000");
		timeWidth = font.stringWidth("Time: " + timeText);
		// 33 ms of sleep after each frame gives at most about 30 frames per second (1000 / 33).
		frameDelay = 33;
		graphics=getGraphics();
		this.random = new Random();

	}

	/**
	 * A new task and Timer are made on each start because a cancelled Timer cannot schedule again.
	 * The first tick comes after 1 s, so from 60 the count reaches 0 on the 60th tick and the 61st
	 * tick finishes the game.
	 */
	private void startCountdown(boolean start) {
		if (start) {
			countdownTask = new CountdownTask3(this);
			timer = new Timer();
			timer.schedule(countdownTask, 1000, 1000);
			System.out.println("Countdown Begins ");
		}
	}

	/**
	 * Method updates graphics and keeps a cycle of about frameDelay
	 */
	public void run() {
		// Caches Graphics object to avoid excessive calls
		// to the getGraphics() method
		Graphics g = getGraphics();
		// Game loop
		while (!finished) {

			// Updates values stored in the game
			updateGame();
			// Paints off-screen buffer and flushes it
			drawScene(g);
			// Scrolls the background
			scrollBackground();
			// Wait frameDelay milliseconds before the next update
			try {
				// The sleep follows the frame's work, so each frame lasts its work time plus 33
				// ms; an interrupt just ends the wait early.
				Thread.sleep(frameDelay);
			} catch (InterruptedException ex) {
			}
		}

	}

	/**
	 * Method the get states of the game. It would check if certain pressed
	 * buttons have been pressed and updates positions of sprites accordingly.
	 */
	private void updateGame() {

		spawnY = random.nextInt(150) + 90;

		// Character hits subtract only while the score is above 0; this keeps it from going below
		// 0 in any case.
		if (score < 0) {
			score = 0;
		}
		// An explosion shows frames 0, 1, 2 and 3, one per game frame, and is hidden on the frame
		// after it reaches 3.
		for (int i = 0; i < 3; i++) {
			if (explosionSprites[i].isVisible()) {
				if (explosionSprites[i].getFrame() < 3) {
					explosionSprites[i].nextFrame();
				} else {
					explosionSprites[i].setVisible(false);
				}
			}
		}

		// While the game-over image shows, ships and bullet freeze because of the return; pressing
		// FIRE rewinds the game-over sound and clears the flag.
		if (gameOver) {
			int keyState = getKeyStates();
			if ((keyState & GameCanvas.FIRE_PRESSED) != 0) {
				try {
					gameOverSound.setMediaTime(0);
				} catch (MediaException e) {
				}
				gameOver = false;
				gameOverTimer = 0;
				state = 3;
			}
			return;
		}

		// The collision tests below name both ships directly, so they run on each pass of this
		// loop, twice per frame.
		for (int i = 0; i < 2; i++) {
			brownSprites[i].move(brownSpeeds[i], 0);
			// Brown ships wrap only while secondsLeft is even, so during odd seconds they can
			// travel past the edge.
			if (secondsLeft % 2 == 0) {
				keepInBounds(brownSprites[i], true);
			}
			// brownY lies in 50..79 and characterY in 100..129; they are drawn every pass but only
			// used when a hit ship is placed again.
			int brownY = random.nextInt(30) + 50;

			characterSprites[i].move(characterSpeeds[i], 0);
			keepInBounds(characterSprites[i], true);
			int characterY = random.nextInt(30) + 100;

			// Positions are read before any hit moves a ship off screen, so the explosion appears
			// where the ship was.
			int x0 = brownSprites[0].getX();
			int y0 = brownSprites[0].getY();

			int x1 = brownSprites[1].getX();
			int y1 = brownSprites[1].getY();

			// Pixel-level tests, so a hit needs opaque pixels of both images to overlap, not just
			// their frames.
			if (bulletSprites[3].collidesWith(brownSprites[0], true)) {
				if (midlet.soundOn) {
					try {
						explosionSound.deallocate();
						explosionSound.stop();
						explosionSound.start();
					} catch (MediaException e) {
					}
				}
				bulletSprites[3].setFrame(14);
				bulletSprites[3].setVisible(false);
				// The hit ship restarts off the left edge at x -160 (or the right at 400 for ship
				// 1); speeds are re-rolled to 6..7 rightwards and -10..-9 leftwards.
				brownSprites[0].setPosition(-160, brownY);
				brownSpeeds[0] = random.nextInt(2) + 6;
				brownSpeeds[1] = random.nextInt(2) - 10;
				if (shotFired)
					spawnExplosion(x0 + 25, y0 + 25);
				score += 10;

				// 100 points means ten brown hits from zero, more if life-costing hits took points
				// away.
				if (score >= 100) {
					levelComplete = true;
					// Cancelling the timer and setting finished stop both the countdown and the
					// game loop; levelComplete makes the next tap return to the menu.
					timer.cancel();
					finished = true;

				}
			}
			if (bulletSprites[3].collidesWith(brownSprites[1], true)) {
				if (midlet.soundOn) {
					try {
						explosionSound.deallocate();
						explosionSound.stop();
						explosionSound.start();
					} catch (MediaException e) {
					}
				}
				bulletSprites[3].setFrame(14);
				bulletSprites[3].setVisible(false);
				brownSprites[1].setPosition(400, brownY);
				brownSpeeds[0] = random.nextInt(2) + 6;
				brownSpeeds[1] = random.nextInt(2) - 10;
				if (shotFired)
					spawnExplosion(x1 + 25, y1 + 25);
				score += 10;

				if (score >= 100) {
					levelComplete = true;
					timer.cancel();
					finished = true;

				}
			}

			// Hitting these ships costs a life. The first, second and third hit set firstLifeLost,
			// secondLifeLost and thirdLifeLost, and each flag hides one life icon in drawScene.
			// Each hit also takes 10 points while the score is above zero.
			if (bulletSprites[3].collidesWith(characterSprites[0], true)) {
				hits++;
				bulletSprites[3].setFrame(14);

				if (hits == 1) {
					firstLifeLost = true;

				}
				if (hits == 2) {
					secondLifeLost = true;

				}
				if (hits == 3) {
					thirdLifeLost = true;

				}
				if (midlet.soundOn) {
					try {
						explosionSound.deallocate();
						explosionSound.stop();
						explosionSound.start();
					} catch (MediaException e) {
					}
				}

				// The third hit ends the game; hits goes back to 0 so a restart counts from zero,
				// and gameOver with finished lets the next tap restart.
				if (hits > 2) {
					finished = true;
					timer.cancel();
					gameOver = true;
					hits = 0;
				}

				int x = characterSprites[0].getX();
				int y = characterSprites[0].getY();
				bulletSprites[3].setVisible(false);
				characterSprites[0].setPosition(-160, characterY);
				// Both speeds are re-rolled on either hit, to 9..10 and -13..-12, faster than the
				// 3..4 and -6..-5 set in showNotify.
				characterSpeeds[1] = random.nextInt(2) - 13;
				characterSpeeds[0] = random.nextInt(2) + 9;
				if (shotFired) {
					spawnExplosion(x + 25, y + 25);
				}
				if (score > 0) {
					score -= 10;
				}
			}
			if (bulletSprites[3].collidesWith(characterSprites[1], true)) {
				hits++;
				bulletSprites[3].setFrame(14);

				if (hits == 1) {
					firstLifeLost = true;

				}
				if (hits == 2) {
					secondLifeLost = true;

				}
				if (hits == 3) {
					thirdLifeLost = true;

				}
				if (midlet.soundOn) {
					try {
						explosionSound.deallocate();
						explosionSound.stop();
						explosionSound.start();
					} catch (MediaException e) {
					}
				}

				if (hits > 2) {
					finished = true;
					timer.cancel();
					gameOver = true;
					hits = 0;
				}
				int xPosWhite = characterSprites[1].getX();
				int yPosWhite = characterSprites[1].getY();
				bulletSprites[3].setVisible(false);

				characterSprites[1].setPosition(400, characterY);
				characterSpeeds[1] = random.nextInt(2) - 13;
				characterSpeeds[0] = random.nextInt(2) + 9;

				if (shotFired) {
					spawnExplosion(xPosWhite + 25, yPosWhite + 25);
				}
				if (score > 0) {
					score -= 10;
				}
			}

		}
	System.out.println(travelX + " " + travelY);
		// The bullet sits at the launch point minus the summed steps. Example: aimed at (110,150)
		// the step is 28 upwards, so y goes 322, 294 and so on.
		if (flying) {
			travelX = travelX + aimDx;
			travelY = travelY + aimDy;

			for (int i = 3; i < 4; i++) {

				bulletSprites[3].setPosition(launchX - travelX, launchY
						- travelY);
				bulletSprites[i].nextFrame();
			}
			// The bullet stays while y is from 50 to 400 and x from -50 to 240; in the example
			// above y is 42 after 11 frames, so it is reset then.
			if (!(bulletSprites[3].getY() < 50 || bulletSprites[3].getX() < -50
					|| bulletSprites[3].getX() > 240 || bulletSprites[3].getY() > 400)) {

			} else {
				// Clearing flying and both travel sums puts the bullet at rest, which
				// pointerReleased needs before it will aim again.
				bulletSprites[3].setPosition(launchX, launchY);
				bulletSprites[3].setVisible(false);
				flying = false;
				travelX = 0;
				travelY = 0;
				bulletSprites[3].setFrame(14);

				fireCooling = false;
			}
		}
	}

	/**
	 * Shows a free explosion sprite at the given position
	 * */
	private void spawnExplosion(int x, int y) {
		// If all three explosions are showing, the new one is dropped.
		for (int i = 0; i < 3; i++) {
			if (!(explosionSprites[i].isVisible())) {
				explosionSprites[i].setFrame(0);
				explosionSprites[i].setPosition(x, y);
				explosionSprites[i].setVisible(true);
				break;
			}
		}
	}

	/**
	 * Per-frame bullet step set by aimShot; travelX and travelY add it up while flying.
	 */
	int aimDx;
	int aimDy;
	int scrollX;
	int scrollY;

	int launchX = 110;
	int launchY = 350;
	int travelX = 0;
	int travelY = 0;

	boolean flying = false;
	boolean shotFired;
	int releaseX;
	int releaseY;

	int maxLives = 6;
	int missCount = 0;
	int dragX;
	int dragY;
	int pressX;
	int pressY;

	int pressCount = 0;

	/**
	 * Releases count only after at least one press; the bullet is aimed only when at rest, so a
	 * release during flight keeps its course.
	 */
	protected void pointerReleased(int x, int y) {

		releaseX = x;
		releaseY = y;

		if (pressCount >= 1) {

			if (travelX == 0 && travelY == 0) {
				aimShot(releaseX, releaseY);

			}
			// These are set even when aimShot found no band, in which case the last aim is reused.
			flying = true;
			shotFired = true;

		}

	}

	public void pointerPressed(int x, int y) {

		// Quit area at the bottom right, over the back image drawn at (210,370).
		if (x >= 182 && x <= 240 && y >= 376 && y <= 400) {
			System.out.println(x + "," + y);
			quitPressed = true;
			midlet.showMenu();
		}

		// Restart after a pause: the old timer is cancelled before restartGame makes a new one.
		if (paused && !levelComplete && finished) {

			timer.cancel();
			paused = false;
			restartGame();

			if (midlet.soundOn) {
				try {

					backgroundSound.start();
					explosionSound.start();
					fireSound.start();
				} catch (MediaException me) {
					me.printStackTrace();
				}
			}

		}

		if (needsFontRefresh) {
			needsFontRefresh = false;
		}

		// Taps above y 250 play the fire sound, at most once until fireCooling is cleared when the
		// bullet resets.
		if (y < 250) {
			if (midlet.soundOn && !finished && !fireCooling) {
				try {
					fireSound.deallocate();
					fireSound.stop();
					fireSound.start();
				} catch (MediaException e) {
				}
				fireCooling = true;
			}
		}

		if (levelComplete && finished) {

			midlet.showMenu();

		}

		// Resets a game that ended by lives or time. The countdown's first tick comes 1 s later,
		// so secondsLeft is back to 60 before it runs.
		if (gameOver && finished) {
			gameOver = false;
			finished = false;
			new Thread(this).start();
			startCountdown(true);
			secondsLeft = 60;

			score = 0;
			hits = 0;
			firstLifeLost = false;
			secondLifeLost = false;
			thirdLifeLost = false;

		}

		pressX = x;
		pressY = y;

		System.out.println(x + " " + y);
		// Counted so that pointerReleased only fires after a press.
		pressCount++;
	}

	public void pointerDragged(int x, int y) {

		dragX = x;
		dragY = y;

	}

	/**
	 * Farther targets divide by more, keeping steps similar: (110,225) gives a y step of 31,
	 * (110,150) gives 28 and (110,50) gives 27. Taps at y 250 or below, or with negative x above y
	 * 100, change nothing.
	 */
	public void aimShot(int targetX, int targetY) {

		if (targetY < 250 && targetY >= 200) {
			bulletSprites[3].setVisible(true);
			aimDx = (launchX - targetX) / 4;
			aimDy = (launchY - targetY) / 4;
		}

		if (targetY < 200 && targetY >= 100) {
			bulletSprites[3].setVisible(true);
			aimDx = (launchX - targetX) / 7;
			aimDy = (launchY - targetY) / 7;
		}
		if (targetX >= 0 && targetY < 100) {
			bulletSprites[3].setVisible(true);
			aimDx = (launchX - targetX) / 11;
			aimDy = (launchY - targetY) / 11;
		}

	}

	/**
	 * 960 is a multiple of 3, so after 320 frames scrollX equals -960 exactly and jumps back to 0;
	 * a step that does not divide 960 would never match.
	 */
	void scrollBackground() {

		scrollX -= 3;

		if (scrollX == -960) {

			scrollX = 0;
		}

	}

	private void drawScene(Graphics g) {
		// Draws the background twice for seamless scrolling
		g.drawImage(backgroundImage, scrollX, scrollY, Graphics.LEFT
				| Graphics.TOP);
		// The second copy, 960 pixels to the right, fills the space left as the first slides off.
		g.drawImage(backgroundImage, scrollX + 960, scrollY, Graphics.LEFT
				| Graphics.TOP);
		g.drawImage(panelImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		for (int i = 0; i < 4; i++) {
			bulletSprites[3].paint(g);
		}
		for (int i = 0; i < 3; i++) {

			userSprites[i].paint(g);

			userSprites[i].nextFrame();
		}
		g.setColor(255, 255, 255);
		// The leading spaces move the numbers right, into the score and time fields of the panel
		// image.
		g.drawString("   " + score, 155, 6, Graphics.TOP | Graphics.LEFT);
		g.drawString("         " + displayedSeconds, 50, 6, Graphics.TOP
				| Graphics.LEFT);
		// Later drawing lands on top, so ships cover explosions and the game-over and life images
		// cover ships.
		for (int i = 0; i < 3; i++) {
			explosionSprites[i].paint(g);
		}
		for (int i = 0; i < 2; i++)
			brownSprites[i].paint(g);

		for (int i = 0; i < 2; i++)
			characterSprites[i].paint(g);

		if (gameOver) {
			g.drawImage(gameOverImage, 0, 90, Graphics.LEFT | Graphics.TOP);
		}

		if (levelComplete) {
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM));

			g.drawImage(levelCompleteImage, 0, 90, Graphics.LEFT | Graphics.TOP);

		}
		if (needsFontRefresh) {
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM));

		}
		// Anchor 0 is treated as TOP | LEFT by MIDP.
		g.drawImage(backImage, 210, 370, 0);

		// Life icons vanish from the right: the first hit hides the one at x 100, the third the
		// one at x 0.
		if (!thirdLifeLost) {
			g.drawImage(lifeImage, 0, 40, 0);
		}

		if (!secondLifeLost) {
			g.drawImage(lifeImage, 50, 40, 0);
		}

		if (!firstLifeLost) {
			g.drawImage(lifeImage, 100, 40, 0);
		}

		// Copies the off-screen buffer to the display; nothing drawn above is visible until this
		// call.
		flushGraphics();
	}

	/**
	 * Wraps the sprite around the screen edges, or keeps it inside them.
	 */

	private void keepInBounds(Sprite sprite, boolean wrap) {
		// Wrapping puts a sprite just outside the opposite edge. Example: on a 240-wide screen a
		// 100-wide sprite at x -101 moves to 240, and one at 241 moves to -100. Both calls here
		// pass true.
		if (wrap) {
			if (sprite.getX() < -sprite.getWidth()) {
				sprite.setPosition(getWidth(), sprite.getY());
			} else if (sprite.getX() > getWidth()) {
				sprite.setPosition(-sprite.getWidth(), sprite.getY());
			}
			if (sprite.getY() < -sprite.getHeight()) {
				sprite.setPosition(sprite.getX(), getHeight());
			} else if (sprite.getY() > getHeight()) {
				sprite.setPosition(sprite.getX(), -sprite.getHeight());
			}
		} else {
			if (sprite.getX() < 0) {
				sprite.setPosition(0, sprite.getY());
			} else if (sprite.getX() > getWidth() - sprite.getWidth()) {
				sprite.setPosition(getWidth() - sprite.getWidth(),
						sprite.getY());
			}
			if (sprite.getY() < 0) {
				sprite.setPosition(sprite.getX(), 0);
			} else if (sprite.getY() > getHeight() - sprite.getHeight()) {
				sprite.setPosition(sprite.getX(), getHeight()
						- sprite.getHeight());
			}
		}
	}

	/**
	 * Initializes the game when playing begins
	 */
	@Override
	protected void showNotify() {

		// Runs each time the canvas is shown. Images, sprites and players are created again, and
		// while the level is in play a new game thread and countdown start.
		try {

			// Sprites are built again on each show, so ships, bullet and explosions start from
			// these initial positions.
			panelImage = Image.createImage("/time-&-score-panel.png");
			gameOverImage = Image.createImage("/game-over.jpg");
			levelCompleteImage = Image.createImage("/level-complete.jpg");

			for (int i = 0; i < 3; i++) {
				// Frames of 232 by 156 pixels.
				userSprites[i] = new Sprite(Image.createImage("/user.png"),
						232, 156);
				userSprites[i].setPosition(10, 238);
			}
			bulletSprites[3] = new Sprite(Image.createImage("/bullet.png"), 25, 27);
			bulletSprites[3].setPosition(launchX, launchY);
			bulletSprites[3].setVisible(false);
			brownSprites[0] = new Sprite(Image.createImage("/s-brown.png"));
			brownSprites[0].setPosition(-160, 50);
			brownSpeeds[0] = random.nextInt(2) + 8;
			brownSprites[1] = new Sprite(
					Image.createImage("/s-brown-back.png"));
			brownSprites[1].setPosition(400, 70);
			brownSpeeds[1] = random.nextInt(2) - 10;
			characterSprites[0] = new Sprite(
					Image.createImage("/s-on-character.png"));
			characterSprites[0].setPosition(-160, 90);
			characterSpeeds[0] = random.nextInt(2) + 3;
			characterSprites[1] = new Sprite(
					Image.createImage("/s-white-x-back.png"));
			characterSprites[1].setPosition(400, 110);
			characterSpeeds[1] = random.nextInt(2) - 6;

			for (int i = 0; i < 3; i++) {
				explosionSprites[i] = new Sprite(
						Image.createImage("/explosion.png"), 64, 64);
				explosionSprites[i].setVisible(false);
			}

			backImage = Image.createImage("/back.png");

			lifeImage = Image.createImage("/user-life.png");
			try {

				// A failing sound load is ignored, and the player fields keep their previous
				// values. The players of an earlier show are closed before new ones replace them.
				if (explosionSound != null) explosionSound.close();
				if (backgroundSound != null) backgroundSound.close();
				if (fireSound != null) fireSound.close();
				explosionSound = Manager.createPlayer(this.getClass()
						.getResourceAsStream("explosion ship.mp3"),
						"audio/mpeg");
				explosionSound.prefetch();

				backgroundSound = Manager
						.createPlayer(this.getClass().getResourceAsStream(
								"Gameplay BG Sound level 2.mp3"), "audio/mpeg");
				backgroundSound.prefetch();
				fireSound = Manager
						.createPlayer(this.getClass().getResourceAsStream(
								"Firing sound.mp3"), "audio/mpeg");

				fireSound.prefetch();

			} catch (IOException ex) {

			} catch (MediaException ex) {

			}

		} catch (IOException ioe) {
			System.err.println("Failed loading images!");
		}

		// A level shown again plays on from where hideNotify paused it. One that is over or
		// complete stays finished for the tap that leaves it; otherwise set finished field to
		// false, prepare timer and start game thread.
		paused = false;
		if (!gameOver && !levelComplete) {
			finished = false;

			new Thread(this).start();

			startCountdown(true);
		}

		if (midlet.soundOn) {

			try {
				// A loop count of -1 repeats the background sound without end.
				backgroundSound.setLoopCount(-1);
				backgroundSound.start();
			} catch (MediaException e) {

			}
		}
	}

	/**
	 * Gets called when midlets gets hidden, actually just before that
	 */
	@Override
	protected void hideNotify() {

		// Cancelling the timer and setting finished halts the countdown and the game loop.
		// showNotify clears paused and starts them again.
		paused = true;

		if (paused == true) {
			needsFontRefresh = true;
			timer.cancel();
			finished = true;
			if (midlet.soundOn) {
				try {
					backgroundSound.stop();
					fireSound.stop();
					explosionSound.stop();
				} catch (MediaException e) {
					e.printStackTrace();
				}
				// The players are closed only when the level is complete or quit was pressed;
				// otherwise they are just stopped.
				if (levelComplete || quitPressed) {
					backgroundSound.close();

					explosionSound.close();
					fireSound.close();
				}
			}
		}
	}

	/**
	 * Callers must cancel the previous timer first, since startCountdown replaces the timer field.
	 */
	void restartGame() {
		finished = false;
		new Thread(this).start();
		startCountdown(true);
	}

	int displayedSeconds;

	/**
	 * Static accessors that let CountdownTask3 set and read private state of the game.
	 */
	static void setGameOver(GamePlayCanvas game, boolean gameOver) {
		game.gameOver = gameOver;
	}

	static Timer getTimer(GamePlayCanvas game) {
		return game.timer;
	}

	static void setFinished(GamePlayCanvas game, boolean finished) {
		game.finished = finished;
	}

}
