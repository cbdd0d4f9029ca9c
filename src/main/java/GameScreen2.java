/*
 * Runs one touch-driven shooting level on a GameCanvas. showNotify loads the images, sprites and
 * audio, then starts a game thread and a one-second countdown timer unless the level is already
 * over or complete. hideNotify stops both. Each frame the thread moves enemies and the bullet,
 * checks hits and draws to the offscreen buffer. Presses handle the back button, resuming, the
 * firing sound and leaving a finished level, while a release launches a shot whose velocity
 * launchBullet derives from the release point. The flags idle, paused, gameOver and levelComplete
 * are shared by the game thread, touch events and static helpers used from outside the class.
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
 * First level: shots fly from a fixed launch point at two enemy ships crossing the screen. While
 * idle and paused are both false, a game thread runs scroll, update and render about every 33 ms.
 */
public class GameScreen2 extends GameCanvas implements Runnable {

	/**
	 * Seconds left, counted down by ReverseCountdownTask. The wrap check in updateGame runs only
	 * while this is a multiple of 4.
	 */
	int secondsLeft = 60;

	int elapsedTicks = 0;
	int timeLeft;
	boolean showExplosions;
	/**
	 * Set by the back-button tap. With levelComplete, it makes hideNotify close the audio players
	 * instead of only stopping them.
	 */
	boolean exitRequested;
	boolean firing;
	/**
	 * Set by hideNotify and ends the run loop. pointerPressed clears it and restarts play when the
	 * level is neither complete nor running.
	 */
	boolean paused;
	boolean needsFontRefresh = false;
	private boolean levelComplete = false;
	/**
	 * Starts true so nothing runs before showNotify. Setting it true ends the run loop after the
	 * current frame has been drawn.
	 */
	private boolean idle = true;
	private Sprite bulletSprites[] = new Sprite[4];
	private Sprite shipSprites[] = new Sprite[3];
	private Sprite spareSprites[] = new Sprite[39];
	private int[] bulletSpeed = new int[4];
	private Sprite enemySprites[] = new Sprite[2];
	/**
	 * Horizontal pixels per frame for each enemy: enemy 0 gets 6 or 7 and moves right, and enemy 1
	 * gets -13 to -11 and moves left.
	 */
	private int[] speed = new int[2];
	private Sprite explosionSprites[] = new Sprite[4];
	private ReverseCountdownTask countdownTask;
	private Timer countdownTimer;
	private int resumeState;
	private Display display;
	private Image levelBackground;
	private Image panelImage;
	private Image levelCompleteImage;
	private boolean gameOver;
	Graphics graphics;
	int backgroundX, backgroundY;
	private PiratesOfSea game;
	private Image backImage;
	private Player pausePlayer;
	private Player explosionPlayer;
	private Player backgroundMusic;
	boolean soundOn;
	private Player firingPlayer;
	private int score = 0;
	Image gameOverImage;
	private static String timeText = "1:00";
	int velocityX, velocityY;
	int launchX = 110;
	int launchY = 350;
	/**
	 * Distance the bullet has travelled from the launch point. Both being zero means no shot is in
	 * flight, which pointerReleased requires before choosing a new velocity.
	 */
	int offsetX = 0;
	int offsetY = 0;
	Random random;
	boolean bulletInFlight = false;
	int releaseX, releaseY;
	int unusedLimit = 6;
	int unusedCounter = 0;
	int dragX, dragY;
	int pressX, pressY;
	/**
	 * Counts presses on this screen. pointerReleased fires only once at least one press has been
	 * counted.
	 */
	int tapCount = 0;
	static int fontHeight;
	static Font font;
	static int scoreWidth;
	static int timeWidth;
	private boolean unusedFlag = false;
	private long frameDelayMs;
	private long timerIntervalMs;

	/**
	 * super(true) suppresses key events for the game keys, so keys are read by polling
	 * getKeyStates, as updateGame does for the fire key. A failed background load is only printed,
	 * leaving levelBackground null.
	 */
	protected GameScreen2(Display display, PiratesOfSea game) {
		super(true);
		this.display = display;
		this.game = game;
		setFullScreenMode(true);
                this.soundOn = game.isSoundOn();
		graphics = getGraphics();
		try {
			levelBackground = Image.createImage("/level-bg.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		font = getGraphics().getFont();
		fontHeight = font.getHeight();
		scoreWidth = font.stringWidth("Score: 000");
		timeWidth = font.stringWidth("Time: " + timeText);

		frameDelayMs = 33; // about 30 frames per second
		timerIntervalMs = 1000;
		random = new Random();

	}

	/**
	 * Each call with true builds a fresh Timer and countdown task that first ticks after one
	 * second and then every second. An earlier timer keeps running unless it was cancelled, as
	 * hideNotify and the resume path in pointerPressed do.
	 */
	private void startTimer(boolean start) {

		if (start) {
			countdownTask = new ReverseCountdownTask(this);
			countdownTimer = new Timer();
			countdownTimer.schedule(countdownTask, 1000, 1000);

		}
	}

	/**
	 * The loop ends once idle or paused is set. Running again needs a new thread, as restartGame
	 * and the game-over tap provide.
	 */
	public void run() {
		Graphics graphics = getGraphics();
		while (!idle) { // run while the game is active - checked at the
						// beginning
			if (paused) {
				break; // game is paused
			}
			scrollBackground();
			updateGame();
			renderFrame(graphics);

			try {
				Thread.sleep(frameDelayMs); // pause between frames
			} catch (InterruptedException ex) {
			}
		}
	}

	private void updateGame() { // called for each frame of the graphics

		// Pixel-level test. A hidden sprite never collides, so hiding the bullet below keeps one
		// hit from counting again on the next frame.
		if (bulletSprites[0].collidesWith(enemySprites[0], true)) {
			// in case of collision remove the bullet and enemy both
                    if (game.soundOn) {
                        try {
                            explosionPlayer.deallocate();
                            explosionPlayer.stop();
                            explosionPlayer.start();
                        } catch (MediaException ex) {
                            /* no need to handle */
                        }
                    }
			bulletSprites[0].setFrame(14);
			int x = enemySprites[0].getX();
			int y = enemySprites[0].getY();
			bulletSprites[0].setVisible(false);

			// generate random Y position for the enemy
			int ypos = random.nextInt(30) + 90;
			// generate random speed for the enemy
			speed[0] = random.nextInt(2) + 6;
			enemySprites[0].setPosition(-160, ypos);

			showExplosions = true;
			// to show explosion
			if (showExplosions) {
				spawnExplosion(x + 30, y + 20);
			}
			// Each hit adds 10, so the tenth hit reaches 100 and ends the level. idle stops the
			// loop after this frame is drawn with the level-complete image, and the countdown is
			// cancelled.
			score += 10;

			if (score >= 100) {
				idle = true;
				countdownTimer.cancel();
				levelComplete = true;
			}
		}

		if (bulletSprites[0].collidesWith(enemySprites[1], true)) {
			// in case of collision remove the bullet and enemies

			if (game.soundOn) {
				try {
					explosionPlayer.deallocate();
					explosionPlayer.stop();
					explosionPlayer.start();
				} catch (MediaException mediaException) {
					/* no need to handle */
				}
			}

			bulletSprites[0].setFrame(14);
			int x = enemySprites[1].getX();
			int y = enemySprites[1].getY();
			bulletSprites[0].setVisible(false);

			// generate random speed for the enemy
			speed[1] = random.nextInt(3) - 13;
			// generate random Y position for the enemy
			int ypos = random.nextInt(50) + 100;
			enemySprites[1].setPosition(400, ypos);
			showExplosions = true;

			if (showExplosions) {
				spawnExplosion(x + 25, y + 20);
			}
			score += 10;

			if (score >= 100) {
				idle = true;
				countdownTimer.cancel();
				levelComplete = true;
			}
		}

		for (int i = 0; i < 3; ++i) {
			if (explosionSprites[i].isVisible()) {
				if (explosionSprites[i].getFrame() < 3) {
					explosionSprites[i].nextFrame();
				} else {
					explosionSprites[i].setVisible(false);
				}
			}
		}

		if (gameOver) {
			if ((getKeyStates() & FIRE_PRESSED) != 0) {
				try {
					pausePlayer.setMediaTime(0);
				} catch (MediaException ex) {
					/* move along now... */
				}
				gameOver = false;
				resumeState = 3;
			}
			return;
		}

		for (int s = 0; s < 2; ++s) {
			enemySprites[s].move(speed[s], 0);
			// The wrap check runs only while secondsLeft is 60, 56, 52 and so on. In between,
			// enemies keep travelling past the edge until the next such second.
			if ((secondsLeft % 4) == 0) {
				moveSpriteWithinScreen(enemySprites[s], true);
			}
		}

		if (bulletInFlight) {
			offsetX += velocityX;
			offsetY += velocityY;

			// Example: a release at (60, 220) gives a velocity of (10, 26). After three frames the
			// offset is (30, 78) and the bullet sits at (80, 272).
			bulletSprites[0].setPosition(launchX - offsetX, launchY - offsetY);

			for (int s = 0; s < 1; ++s) {
				bulletSprites[s].nextFrame();
			}

			// When the bullet leaves the box from x -50 to 240 and y 50 to 400, it returns hidden
			// to the launch point. The zeroed offsets and cleared firing flag let the next tap
			// fire again.
			if (bulletSprites[0].getY() < 50 || bulletSprites[0].getX() < -50
					|| bulletSprites[0].getX() > 240
					|| bulletSprites[0].getY() > 400) {

				bulletSprites[0].setPosition(launchX, launchY);
				bulletSprites[0].setVisible(false);
				bulletInFlight = false;
				offsetX = 0;
				offsetY = 0;
				bulletSprites[0].setFrame(14);
				firing = false;

			}

		}

	}

	/**
	 * Reuses the first hidden explosion among the first three slots and restarts it at frame 0. If
	 * all of them are showing, no new explosion appears.
	 */
	private void spawnExplosion(int x, int y) {
		for (int s = 0; s < 3; ++s) {
			if (!explosionSprites[s].isVisible()) {
				explosionSprites[s].setFrame(0);
				explosionSprites[s].setPosition(x, y);
				explosionSprites[s].setVisible(true);
				break;
			}
		}
	}

	/**
	 * Steps of 3 from 0 reach -960 exactly after 320 frames, which the equality test relies on. A
	 * step that does not divide 960 would pass the reset point.
	 */
	public void scrollBackground() {
		backgroundX -= 3;

		if (backgroundX == -960) {
			backgroundX = 0;
		}
	}

	private void renderFrame(Graphics graphics) {

                // The second copy, drawn 960 pixels to the right, fills the gap as the first
                // scrolls off, so the strip loops without a seam.
                graphics.drawImage(levelBackground, backgroundX, backgroundY, Graphics.TOP
				| Graphics.LEFT);
		graphics.drawImage(levelBackground, backgroundX + 960, backgroundY,
				Graphics.TOP | Graphics.LEFT);

		graphics.drawImage(panelImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		for (int s = 0; s < 4; ++s) {
			bulletSprites[0].paint(graphics);
		}

		int titleBarBaseline = 6;
		graphics.setColor(255, 255, 255);
		graphics.drawString("   " + score, 155, titleBarBaseline,
				Graphics.TOP | Graphics.LEFT);
		graphics.drawString("         " + timeLeft, 50, titleBarBaseline,
				Graphics.TOP | Graphics.LEFT);

		if (showExplosions) {
			for (int a = 0; a < 4; ++a) {
				explosionSprites[a].paint(graphics);
			}
		}

		for (int e = 0; e < 2; ++e) {
			enemySprites[e].paint(graphics);
		}

		for (int s = 0; s < 3; ++s) {
			shipSprites[s].paint(graphics);
			shipSprites[s].nextFrame();
		}

		if (gameOver) {
			graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			graphics.drawImage(gameOverImage, 0, 90, Graphics.TOP
					| Graphics.LEFT);

		}

		if (needsFontRefresh) {
			graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		}

		if (levelComplete) {
			graphics.setFont(Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			graphics.drawImage(levelCompleteImage, 0, 90, Graphics.TOP
					| Graphics.LEFT);

		}

		// An anchor of 0 is taken as top-left, so the image sits at (210, 370), inside the area
		// pointerPressed treats as the back button.
		graphics.drawImage(backImage, 210, 370, 0);

		flushGraphics();

	}

	/**
	 * A velocity is chosen only when no shot is in flight, and bulletInFlight is then set so
	 * updateGame moves the bullet.
	 */
	protected void pointerReleased(int x, int y) {
		releaseX = x;
		releaseY = y;

		if (tapCount >= 1) {

			if (offsetX == 0 && offsetY == 0) {

				launchBullet(releaseX, releaseY);
			}
			bulletInFlight = true;
		}

	}

	public void pointerPressed(int x, int y) {
		// Taps in x 182 to 240, y 376 to 400 are the back button. exitRequested makes the
		// following hideNotify close the players.
		if ((x >= 182 && x <= 240) && (y >= 376 && y <= 400)) {
			if ((x >= 182 && x <= 240) && (y <= 400)) {
				System.out.println(x + "," + y);
				exitRequested = true;

				game.showMenu();
			}
		}
		if (needsFontRefresh) {
			needsFontRefresh = false;

		}

		// Resumes a level hidden mid-play. The old timer is cancelled before restartGame starts a
		// new thread and timer, and then the audio is started again if sound is on.
		if (paused && !levelComplete && idle) {
			paused = false;
			countdownTimer.cancel();
			restartGame();

			if (game.soundOn) {
				try {
					backgroundMusic.start();
					explosionPlayer.start();
					firingPlayer.start();
				} catch (MediaException ex) {
					ex.printStackTrace();
				}
			}

		}
		pressX = x;
		pressY = y;

		if (y < 250 && game.soundOn && !idle && !firing) {

			try {

				firingPlayer.deallocate();
				firingPlayer.stop();
				firingPlayer.start();

			} catch (MediaException mediaException) {
				/* no need to handle */
			}

			firing = true;
		}

		if (levelComplete && idle) {

			game.resetScreens();

			game.showLevelTwoInstructions();
		}

		// A tap after game over restarts the level with score 0 and 60 seconds. idle is cleared
		// before the thread starts so its loop runs.
		if (gameOver && idle) {
			gameOver = false;
			idle = false;
			new Thread(this).start();
			startTimer(true);
			secondsLeft = 60;
			score = 0;
		}

		System.out.println(x + " " + y);

		tapCount++;
	}

	public void pointerDragged(int x, int y) {
		dragX = x;
		dragY = y;

	}

	/**
	 * Picks a per-frame velocity by height band, dividing the distance from the launch point by 5,
	 * 8 or 13 so that higher targets take more frames. For releases straight above the launch
	 * point, y 220 gives a step of 130/5 = 26, y 150 gives 200/8 = 25 and y 50 gives 300/13 = 23
	 * after integer division.
	 */
	public void launchBullet(int x, int y) {

		if (y < 250 && y >= 200) {

			bulletSprites[0].setVisible(true);
			velocityX = (launchX - x) / 5;
			velocityY = (launchY - y) / 5;
		}

		if (y < 200 && y >= 100) {

			bulletSprites[0].setVisible(true);
			velocityX = (launchX - x) / 8;
			velocityY = (launchY - y) / 8;
		}

		if (x >= 0 && y < 100) {

			bulletSprites[0].setVisible(true);
			velocityX = (launchX - x) / 13;
			velocityY = (launchY - y) / 13;
		}

	}

	/**
	 * With wrapAround, a sprite wholly past one edge moves to just outside the opposite edge; for
	 * example, a sprite 100 wide at x -101 goes to x getWidth(). Without it, the sprite is clamped
	 * to lie fully on screen.
	 */
	private void moveSpriteWithinScreen(Sprite sprite, boolean wrapAround) {

		if (wrapAround) {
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
	 * Runs on each show. Images and sprites are rebuilt, so enemies and the bullet return to their
	 * start positions, and an image load failure is ignored.
	 */
	protected void showNotify() {
		try {
			panelImage = Image.createImage("/time-&-score-panel.png");
			gameOverImage = Image.createImage("/game-over.jpg");
			levelCompleteImage = Image.createImage("/level-complete.jpg");

			for (int s = 0; s < 3; ++s) {
				shipSprites[s] = new Sprite(Image.createImage("/user.png"), 232, 156);
				shipSprites[s].setPosition(10, 238);
			}
                       

			bulletSprites[0] = new Sprite(Image.createImage("/bullet.png"), 25, 27);
			bulletSprites[0].setPosition(launchX, launchY);
			bulletSprites[0].setVisible(false);

			enemySprites[0] = new Sprite(Image.createImage("/s-black.png"));
			enemySprites[0].setPosition(-160, 90);
			speed[0] = random.nextInt(2) + 6;
			enemySprites[1] = new Sprite(Image.createImage("/s-brown-back.png"));
			enemySprites[1].setPosition(400, 120);
			speed[1] = random.nextInt(3) - 13;

			for (int e = 0; e < 4; ++e) {
				explosionSprites[e] = new Sprite(Image
						.createImage("/explosion.png"), 64, 64);
				explosionSprites[e].setVisible(false);
			}

			backImage = Image.createImage("/back.png");
		} catch (IOException ex) {
		}

		try {

			// The players of an earlier show are closed before new ones replace them.
			if (explosionPlayer != null) explosionPlayer.close();
			if (backgroundMusic != null) backgroundMusic.close();
			if (firingPlayer != null) firingPlayer.close();
			explosionPlayer = Manager.createPlayer(getClass()
					.getResourceAsStream("explosion ship.mp3"), "audio/mpeg");
			explosionPlayer.prefetch();

			backgroundMusic = Manager.createPlayer(getClass()
					.getResourceAsStream("Gameplay BG Sound low.mp3"),
					"audio/mpeg");
			backgroundMusic.prefetch();

			firingPlayer = Manager.createPlayer(getClass()
					.getResourceAsStream("Firing sound.mp3"), "audio/mpeg");
			firingPlayer.prefetch();
		} catch (IOException ex) {
		} catch (MediaException ex) {
		}

		// A level shown again plays on from where hideNotify paused it. One that is over or
		// complete stays idle for the tap that leaves it.
		paused = false;
		if (!gameOver && !levelComplete) {
			idle = false;
			new Thread(this).start();
			startTimer(true);
		}

		System.out.println("show me");

		if (game.soundOn) {
			try {
				backgroundMusic.setLoopCount(-1);
				backgroundMusic.start();
			} catch (MediaException ex) {
			}
		}

	}

	/**
	 * Runs when the canvas leaves the display. idle ends the game loop and the players are
	 * stopped, but they are closed only when the level is complete or the back button was used.
	 * paused and needsFontRefresh mark the level for resuming, and the countdown is cancelled.
	 */
	protected void hideNotify() {
		System.out.println("hide me");
		idle = true;
		if (game.soundOn) {
			try {
				backgroundMusic.stop();
				firingPlayer.stop();
				explosionPlayer.stop();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}

			if (levelComplete || exitRequested) {
				backgroundMusic.close();
				explosionPlayer.close();
				firingPlayer.close();
			}
		}
		needsFontRefresh = true;
		paused = true;
		if (paused) {
			countdownTimer.cancel();

		}

	}

	/**
	 * Clears idle before starting the thread so its loop runs. The caller must have cancelled any
	 * earlier countdown timer.
	 */
	void restartGame() {
		idle = false;
		new Thread(this).start();
		startTimer(true);
	}

	static void setGameOver(GameScreen2 screen, boolean value) {
		screen.gameOver = value;
	}

	static void setIdle(GameScreen2 screen, boolean value) {
		screen.idle = value;
	}

	static Timer getCountdownTimer(GameScreen2 screen) {
		return screen.countdownTimer;
	}

}
