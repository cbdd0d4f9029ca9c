/*
 * Plays level two on a full-screen game canvas: a loop thread updates sprites, draws a frame and
 * scrolls the background, sleeping 33 ms per frame until stopped is set. A tap and release fires
 * one bullet sprite whose per-tick velocity comes from the release point. Brown-ship hits add 10
 * points, character-ship hits take 10 away, and reaching 100 completes the level, cancels the
 * countdown and ends the loop. showNotify loads images and players and starts the loop and a
 * CountdownTask2 timer, hideNotify pauses both, and pointerPressed resumes, restarts after game
 * over, or leaves the screen.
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

public class GameScreen extends GameCanvas implements Runnable
{
	private Display display;

	private PiratesOfSea midlet;
	
	/**
	 * Loop flag read by run(); set by hideNotify, a 100-point score and setStopped, and cleared by
	 * showNotify, resumeGame and the game-over restart tap.
	 */
	private boolean stopped;
	/**
	 * Set only by hideNotify; a later tap uses it to resume a stopped, unfinished level.
	 */
	boolean paused;
	/**
	 * Set when the screen is hidden; while it is true paintFrame selects a bold monospace font,
	 * and the next tap clears it.
	 */
	boolean needsFontRefresh = false;
	
	private int resumeDelay;
	
	/**
	 * Sleep between frames in milliseconds; 33 gives roughly 1000 / 33 ≈ 30 frames a second.
	 */
	private long frameDelay;
	
	// For the backgrounds:

	private Image levelBackground;
	private Image levelCompleteImage;
	Image gameOverImage;
	private Image panelImage;
	Image backImage;
	private Sprite[] unusedSprites = new Sprite[39];

	/**
	 * Only index 3 is created, in showNotify, and only index 3 is used in this class; the other
	 * slots stay null.
	 */
	private Sprite[] bullets = new Sprite[4];
	private int[] bulletOffsets = new int[4];
	
	/**
	 * bgScrollX runs 0, -3, -6 … -957 and then wraps to 0; bgY is never assigned here, so it stays
	 * 0.
	 */
	int bgScrollX, bgY;
	private boolean levelComplete;
	private boolean gameOver;
	private int lives;
	
	/**
	 * Brown ships score +10 when hit; index 0 starts off the left edge moving right, index 1 off
	 * the right edge moving left, each moving by the matching speed entry every frame.
	 */
	private Sprite[] brownShips = new Sprite[2];
	private int[] brownShipSpeeds = new int[2];
	/**
	 * Same layout as the brown ships, but a hit costs 10 points.
	 */
	private Sprite[] characterShips = new Sprite[2];
	private int[] characterShipSpeeds = new int[2];
	/**
	 * Pool of three explosion sprites that spawnExplosion reuses once updateSprites has hidden
	 * them.
	 */
	private Sprite[] explosions = new Sprite[3];
	private Sprite[] userSprites = new Sprite[3];
	
	int launchDx;// Used to generalize the velocity in the X direction
	int launchDy; // Generalize the velocity in the Y direction
	/**
	 * Bullet start point; setLaunchVelocity measures the release point from it, and the bullet
	 * returns here when it leaves the play area.
	 */
	int originX = 110;
	int originY = 350; // Store the origin (start) positions
	int travelX = 0; 
	int travelY = 0; // sum of the changes in X and Y directions, initially zero

	boolean flying = false;// Has anything yet been launched
	boolean showExplosions;

	// The following ints store the release coordinates
	int releaseX;
	int releaseY;

	int maxShots;
	int spareCounter = 0;
	int dragX;
	int dragY;
	int pressX;
	int pressY;

	
	static int fontHeight;
	static Font font;
	static int scoreWidth;
	static int timeWidth;
	private int score = 0;
	int pressCount = 0; // number of times user presses mouse/pointer/finger
	/**
	 * Limits the fire sound to one play per shot; set by a firing tap and cleared when the bullet
	 * leaves the play area.
	 */
	boolean fireSoundPlayed;
	
	int counter = 0;
	/**
	 * The constructor and the game-over restart both set 60, and 60 % 3 is 0, so the brown-ship
	 * wrap in updateSprites runs every frame.
	 */
	int secondsLimit;
	private static String timeLabel = "1:00";
	/**
	 * Set by the back-button tap so that, with sound on, hideNotify closes the players when the
	 * menu replaces this screen.
	 */
	boolean exitRequested;
	
	private Player explosionPlayer;
	private Player bgmPlayer;
	private Player firePlayer;

	boolean soundEnabled;
	
	private Player tickPlayer;
	
	Random random;
	
	private Timer countdownTimer;
	
	private boolean initialized = false;

	private CountdownTask2 countdownTask;
	
	int timeLeft;
	
	protected GameScreen(Display display, PiratesOfSea parent)
	{
		// true suppresses normal key events, so keys are read only by polling getKeyStates, as
		// updateSprites does after game over.
		super(true);
		this.display = display;
		midlet = parent;
		setFullScreenMode(true);
		secondsLimit = 60;
		maxShots = 6;

		soundEnabled = midlet.isSoundOn();
		
		// A failed load prints the trace, and construction goes on without a background image.
		try {
			levelBackground = Image.createImage("/level-bg1.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Font metrics are static, so each new GameScreen overwrites them for every instance.
		font = getGraphics().getFont();
		fontHeight = font.getHeight();
		scoreWidth = font.stringWidth("Score: 000");
		timeWidth = font.stringWidth("Time: " + timeLabel);
		frameDelay = 33;
		random = new Random();
	}
	
	/**
	 * When show is true, schedules a new CountdownTask2 that first fires after one second and then
	 * every second; each call replaces countdownTimer, so the field only reaches the latest timer.
	 */
	private void startCountdown(boolean show) 
	{
		if(show)
		{
			countdownTask = new CountdownTask2(this);
			countdownTimer =  new Timer();
			countdownTimer.schedule(countdownTask, 1000, 1000);
			System.out.println("Countdown Begins ");
		}
	}
	
	/**
	 * Each pass draws with the current background offset and shifts it afterwards; the loop ends
	 * at the first check after stopped is set, and each resume starts a new thread running this
	 * method.
	 */
	public void run() {
		Graphics g = getGraphics();
		
		while (!stopped)
		{
		
			updateSprites();
		
			paintFrame(g);
		
		scrollBackground();
	
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException e) {				
			}
		}
	}

	private void updateSprites() 
	{
		if(score<0) score = 0;
		for(int i = 0;i<3;i++)
		{            
				// A visible explosion steps through frames 0 to 3, one per frame, and is hidden on
				// the pass after frame 3 so spawnExplosion can reuse it.
				if(explosions[i].isVisible())
				{
					if(explosions[i].getFrame()<3)	explosions[i].nextFrame();
					else explosions[i].setVisible(false);
				}
		}	
		// While gameOver is set the method returns here after the explosion step, so ships and
		// bullet stay frozen.
		if(gameOver)
		{
				// case to reset the game onto beginning
				int keyState = getKeyStates();
				if ((keyState & FIRE_PRESSED) != 0) {
					try {
						tickPlayer.setMediaTime(0);
					} catch (MediaException e) {
					}
					gameOver = false;
					resumeDelay = 0;
				
					lives = 3;
					
				}
				return;
		}	
			// Runs for i = 0 and 1: each pass moves ship pair i and then tests the bullet against
			// all four ships. A hit hides the bullet, and MIDP collidesWith reports no collision
			// with a hidden sprite, so the second pass cannot score the same hit again.
			for(int i=0;i<2;i++){
			// for each ship

			brownShips[i].move(brownShipSpeeds[i],0);// The speed of brown ship
			// checks for brown ship to be in screen
			if(secondsLimit%3==0)keepOnScreen(brownShips[i],true);
			// Row 50 to 79 for a brown ship that is hit; drawn on each pass but used only on a
			// hit.
			int brownY = random.nextInt(30)+50;// setting new random generated position for brown ship

			characterShips[i].move(characterShipSpeeds[i],0);// The speed of character ship
			
			keepOnScreen(characterShips[i],true);// check for the character to be on the screen
			int characterY = random.nextInt(30)+100;// setting new random generated position for the character.
			
			// Positions are read before a hit moves the ship, so the explosion, offset by 25
			// pixels, appears where the ship was.
			int x1 = brownShips[0].getX();int y1 = brownShips[0].getY();
			int x2 = brownShips[1].getX();int y2 = brownShips[1].getY();
			
			// now for each shot 
				if(bullets[3].collidesWith(brownShips[0],true))
				{
				playExplosionSound();
				bullets[3].setFrame(14);
				bullets[3].setVisible(false);
				brownShips[0].setPosition(-160,brownY);
				brownShipSpeeds[0] = 6+random.nextInt(2);
				brownShipSpeeds[1] = -8+random.nextInt(2);
				if(showExplosions) spawnExplosion(x1+25,y1+25);
				score+=10;
				// Ten brown hits with no penalties reach 100; the countdown is cancelled and the
				// loop exits after this frame is painted with the level-complete image.
				if(score>=100) 
				{
					
						levelComplete = true;
						countdownTimer.cancel();
				
						stopped = true; 
				}
			}
			
			if(bullets[3].collidesWith(brownShips[1],true)) 
				{
				playExplosionSound();
				bullets[3].setFrame(14);
				bullets[3].setVisible(false);
				brownShips[1].setPosition(400,brownY);
				brownShipSpeeds[0] = 6+random.nextInt(2);
				brownShipSpeeds[1] = -8+random.nextInt(2);
				if(showExplosions)spawnExplosion(x2+25,y2+25);
				score+=10;
				if(score>=100) 
				{
					
						levelComplete = true;
						countdownTimer.cancel();
				
						stopped = true; 
				}
						
			}
				
			// Character hits set the character speeds to 10–11 and -12 to -11 and take 10 points
			// only while the score is positive; since scores move in steps of 10, this never goes
			// below 0.
			if(bullets[3].collidesWith(characterShips[0],true)) 
				{
				bullets[3].setFrame(14);	
			
				playExplosionSound();
			
				int x3 = characterShips[0].getX();
				int y3 = characterShips[0].getY();
			
				bullets[3].setVisible(false);
				characterShips[0].setPosition(-160,characterY);
				characterShipSpeeds[0] = 10+random.nextInt(2);
				characterShipSpeeds[1] = -12+random.nextInt(2);
				if(showExplosions) spawnExplosion(x3+25,y3+25);
				if(score>0)score-=10;
			}
				
				
			if(bullets[3].collidesWith(characterShips[1],true)) 
				{
				
				bullets[3].setFrame(14);	
				
				playExplosionSound();
			
				int x4 = characterShips[1].getX();
				int y4 = characterShips[1].getY();
				
				
				bullets[3].setVisible(false);
				characterShips[1].setPosition(400,characterY);
				characterShipSpeeds[0] = 10+random.nextInt(2);
				characterShipSpeeds[1] = -12+random.nextInt(2);
				if(showExplosions) spawnExplosion(x4+25,y4+25);
				if(score>0)score-=10;
			}
			}

				System.out.println(travelX+" "+travelY);
				// move bullets
				if(flying)	{
  					travelX = travelX+launchDx;// travelX now is the distance through which the object is to be travelled 
  					travelY = travelY+launchDy;// travelY now is the distance through which the object is to be travelled 

  					for(int i=3;i<4;i++)
					{
						bullets[3].setPosition(originX-travelX,originY-travelY);
						bullets[i].nextFrame();
				
					}
  					
  					// The bullet may move within x -50 to 240 and y 50 to 400; beyond that it
  					// returns hidden to the origin, travel resets to zero, and a new shot and fire
  					// sound are allowed.
  					if(bullets[3].getY() >= 50 && bullets[3].getX() >=-50 && bullets[3].getX() <=240 && bullets[3].getY() <=400){
				
						// ok ..
					}else{
					bullets[3].setPosition(originX,originY);
					bullets[3].setVisible(false);
					flying = false;	travelX = 0; travelY = 0;
					bullets[3].setFrame(14);

					fireSoundPlayed = false;	
					}
				
		}
	}
	
	/**
	 * Uses the first hidden sprite of the pool and restarts it at frame 0; when all three are
	 * showing, the new explosion is dropped.
	 */
	private void spawnExplosion(int x,int y) {
		for(int i = 0;i < 3; i++)
		{
		 if(!explosions[i].isVisible())
		 {
			explosions[i].setFrame(0);
			explosions[i].setPosition(x,y);
			explosions[i].setVisible(true);
			break;
		 }	
		}
	}
	
	void scrollBackground()
	{
		bgScrollX -= 3;
		// The equality test wraps only while bgScrollX stays a multiple of 3 counted from 0; 960
		// is 320 steps, the same as the gap to the second background copy.
		if(bgScrollX == -960)
			bgScrollX = 0;
	}
	
	private void paintFrame(Graphics g) {
	
		// Two copies 960 pixels apart keep the strip covering the screen as it scrolls; later
		// draws cover earlier ones, and flushGraphics shows the finished buffer.
		g.drawImage(levelBackground, bgScrollX, bgY, Graphics.TOP|Graphics.LEFT);
		g.drawImage(levelBackground, bgScrollX+960, bgY, Graphics.TOP|Graphics.LEFT);
		g.drawImage(panelImage,0, 0, Graphics.TOP|Graphics.LEFT);
			
		for(int i=0;i<4;i++)
		{
			bullets[3].paint(g);
		}
		for(int i=0;i<3;i++)
		{
			userSprites[i].paint(g);
			userSprites[i].nextFrame();
		}
		g.setColor(0xffffff);// white
	g.drawString("   "+score,155, 6, Graphics.TOP|Graphics.LEFT);
	g.drawString("         "+timeLeft,50, 6, Graphics.TOP|Graphics.LEFT);
	for(int i=0;i<3;i++)
	{
		explosions[i].paint(g);
	}
	for(int i=0;i<2;i++)
	{
			brownShips[i].paint(g);
	} 
	for(int i=0;i<2;i++)
	{
				characterShips[i].paint(g);
	}
	if(gameOver) {
			g.setFont( Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
		g.drawImage(gameOverImage, 0 , 90, Graphics.TOP|Graphics.LEFT);
	
	}
	if(levelComplete){
		g.setFont( Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
		g.drawImage(levelCompleteImage, 0 , 90, Graphics.TOP|Graphics.LEFT);
	}
	if(needsFontRefresh){
		g.setFont( Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
	}
	g.drawImage(backImage, 210,370, Graphics.TOP | Graphics.LEFT);// back button		
	
	flushGraphics();
		
	}
	
	protected void pointerReleased(int x,int y){
	
		// record the release values
		releaseX = x;                       
		releaseY = y;         

		// A shot needs a recorded press, and velocity is set only while the bullet is at rest with
		// zero travel, so a release during flight does not steer it.
		if(pressCount>=1)
		{
			if(travelX==0 && travelY==0)setLaunchVelocity(releaseX,releaseY);// calculate velocities in x and y directions

		//set the state to flying (not on the platform)
			flying = true;

		// allow explosions to be spawned on hits
			showExplosions = true;
		
		}
	}

	public void pointerPressed(int x,int y){
		
		// The back-button area is x 182–240, y 376–400; processing goes on after showMenu, so the
		// checks below still run for this tap.
		if(x>=182 && x<=240 && y>=376 && y<=400){
			System.out.println(x+","+y);
			exitRequested = true;
			midlet.showMenu();	
		}
		
		if(needsFontRefresh) needsFontRefresh = false;
		
		// Resumes an unfinished level paused by hideNotify, cancelling the old timer before
		// resumeGame starts a new loop thread and countdown.
		if (paused)
		{
			if(!levelComplete && stopped)
			{
				countdownTimer.cancel();
				paused = false;
				resumeGame();
					if(midlet.soundOn)
					{
						try{
						bgmPlayer.start();
						explosionPlayer.start();
						firePlayer.start();
						}catch(MediaException me){
							me.printStackTrace();
					}
				}
			}
		}
		// Taps above y 250 play the fire sound once per shot while the loop runs.
		if(y<250 && midlet.soundOn && !stopped && !fireSoundPlayed){
				try{	
					firePlayer.deallocate(); 
					firePlayer.stop(); 
					firePlayer.start();
				}catch(MediaException me){}
			fireSoundPlayed = true;
		}

		// After a completed level, the next tap drops the cached screens and shows level three's
		// instructions.
		if(levelComplete && stopped) 
		{
			midlet.resetScreens();
			midlet.showLevelThreeInstructions();
		}
		
		// A tap after game over restarts a stopped loop with a new countdown, a score of 0 and 60
		// seconds.
		if(gameOver)
		{
			if(stopped)
			{
				gameOver = false;
				stopped=false;
				new Thread(this).start();
				startCountdown(true);
				secondsLimit = 60;
				score = 0;
			}
		}
		
		// press values
		pressX = x;                        
		pressY = y; 
		
		System.out.println(x+" "+y);
		// Counted last, so the release that follows this press sees a pressCount of at least 1.
		pressCount = pressCount+1; 
	}

	public void pointerDragged(int x,int y){
//		for now, just store the last coordinate while still being dragged.
		dragX = x;
		dragY = y;
	}

	/**
	 * Chooses a divisor by release height: y 200–249 uses 4, 100–199 uses 7, and y below 100 with
	 * x ≥ 0 uses 11. A release at (40, 150) gives dx = 70 / 7 = 10 and dy = 200 / 7 = 28 after
	 * integer truncation. Other releases leave velocity and bullet visibility unchanged.
	 */
	public void setLaunchVelocity(int releaseX,int releaseY)
	{
		if(releaseY<250 && releaseY>=200)
		{
			bullets[3].setVisible(true);
			launchDx = (originX - releaseX)/4;
			launchDy = (originY - releaseY)/4;		
		}
		if(releaseY<200 && releaseY>=100)
		{
			bullets[3].setVisible(true);
			launchDx = (originX - releaseX)/7;
			launchDy = (originY - releaseY)/7;
		}
		if(releaseX>=0 && releaseY<100)
		{
			bullets[3].setVisible(true);
			launchDx = (originX - releaseX)/11;
			launchDy = (originY - releaseY)/11;
		}
	}
	
	/**
	 * With wrapAround, a sprite wholly past one edge reappears just outside the opposite edge;
	 * without it, the sprite is clamped inside the screen. This class passes only true.
	 */
	private void keepOnScreen(Sprite sprite, boolean wrapAround) {
		// Wrap the sprite around to the opposite edge of the screen
		if (wrapAround) {
		
			if (sprite.getX() < -sprite.getWidth()) {
				sprite.setPosition(getWidth(), sprite.getY());
			} else if (sprite.getX() > getWidth()){
				sprite.setPosition(-sprite.getWidth(), sprite.getY());
			}

			if (sprite.getY() < -sprite.getHeight()) {
				sprite.setPosition(sprite.getX(), getHeight());
			} else if (sprite.getY() > getHeight()){
				sprite.setPosition(sprite.getX(), -sprite.getHeight());
			}
		} else {
		
			// Clamp the sprite inside the screen edges
			if (sprite.getX() < 0) {
				sprite.setPosition(0, sprite.getY());
			} else if (sprite.getX() > getWidth() - sprite.getWidth()){
				sprite.setPosition(getWidth() - sprite.getWidth(), sprite.getY());
			}

			if (sprite.getY() < 0) {
				sprite.setPosition(sprite.getX(), 0);
			} else if (sprite.getY() > getHeight() - sprite.getHeight()){
				sprite.setPosition(sprite.getX(), getHeight() - sprite.getHeight());
			}
		}
	}

	private void playExplosionSound()
	{
		if(midlet.soundOn)
		{
		try{
					explosionPlayer.deallocate(); 
					explosionPlayer.stop(); 
					explosionPlayer.start(); 
			
		}catch(MediaException me){}
		}
	}
	
	/**
	 * Images and players are loaded again each time the canvas is shown, and while the level is in
	 * play a new loop thread and countdown start. An IOException stops image loading at the
	 * failing file.
	 */
	protected void showNotify() {
		try
		{
			
			// For Backgrounds:
			panelImage = Image.createImage("/time-&-score-panel.png");	
			gameOverImage = Image.createImage("/game-over.jpg");
			levelCompleteImage = Image.createImage("/level-complete.jpg");		
			// for each user prepare the icon
			for(int i=0;i<3;i++)
			{
				userSprites[i] = new Sprite(Image.createImage("/user.png"), 232, 156);
				userSprites[i].setPosition(10,238);
			}
			
			bullets[3] = new Sprite(Image.createImage("/bullet.png"), 25, 27); 	bullets[3].setPosition(originX,originY); bullets[3].setVisible(false);
			
			
	// setup the positions of all the "Boats" as well as initial dimensions of the sprites. 

			brownShips[0] = new Sprite(Image.createImage("/s-brown.png"));
			brownShips[0].setPosition(-160, 50);
			// Speeds start at 7–8 and -9 to -8 for the brown ships and at 3–4 and -6 to -5 for the
			// character ships, then change on hits.
			brownShipSpeeds[0] = 7+random.nextInt(2);	

			brownShips[1] = new Sprite(Image.createImage("/s-brown-back.png"));
			brownShips[1].setPosition(400, 70);
			brownShipSpeeds[1] = -9+random.nextInt(2);

			characterShips[0] = new Sprite(Image.createImage("/s-on-character.png"));
			characterShips[0].setPosition(-160, 90);
			characterShipSpeeds[0] = 3+random.nextInt(2);

			characterShips[1] = new Sprite(Image.createImage("/s-white-x-back.png"));
			characterShips[1].setPosition(400, 110);
			characterShipSpeeds[1] = -6+random.nextInt(2);

			for(int i = 0;i<3;i++)
			{
				explosions[i] = new Sprite(Image.createImage("/explosion.png"), 64, 64);
				explosions[i].setVisible(false);
			}
			
			backImage = Image.createImage("/back.png");
			
			// For Sounds:
			
			try
			{
				// The players of an earlier show are closed before new ones replace them.
				if (explosionPlayer != null) explosionPlayer.close();
				if (bgmPlayer != null) bgmPlayer.close();
				if (firePlayer != null) firePlayer.close();
				// Relative names resolve against this class's package, and prefetch readies each
				// player before its first start. An IOException or MediaException here is ignored,
				// and players after the failing step are not replaced.
				explosionPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("explosion ship.mp3"), "audio/mpeg");
				explosionPlayer.prefetch();	
				
				bgmPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("Gameplay BG Sound level 2.mp3"), "audio/mpeg");
				bgmPlayer.prefetch();	
				
				firePlayer = Manager.createPlayer(this.getClass().getResourceAsStream("Firing sound.mp3"), "audio/mpeg");
				firePlayer.prefetch();	
				
			}
			catch (java.io.IOException ioe)
			{}
				catch(MediaException me)
			{}		
		} 
		
		catch (IOException e) 
		{
			System.err.println("Failed loading images!");
		}
		
		// A level shown again plays on from where hideNotify paused it. One that is over or
		// complete stays stopped for the tap that leaves it.
		paused = false;
		if (!gameOver && !levelComplete)
		{
			stopped = false;
			new Thread(this).start();	
			startCountdown(true);
		}

		if(midlet.soundOn)
		{
			try
			{
				// A loop count of -1 repeats the music until it is stopped.
				bgmPlayer.setLoopCount(-1);
				bgmPlayer.start();
			}catch(MediaException me){}
		}
	}

	protected void hideNotify() 
	{
		paused = true;

		if (paused)
		{
			needsFontRefresh = true;
			// Cancelling the timer and setting stopped halts the countdown and ends run() at its
			// next check.
			countdownTimer.cancel();
			stopped = true;
			if(midlet.soundOn)
			{
				try{
					bgmPlayer.stop();
					firePlayer.stop();
					explosionPlayer.stop();
				}catch(MediaException me){
					me.printStackTrace();
				}
				// On level completion or back-button exit the players are closed, since a later
				// show creates new ones anyway.
				if((levelComplete) || exitRequested)
				{
					bgmPlayer.close();
					explosionPlayer.close();
					firePlayer.close();
				}
			}
		}
	}

	void resumeGame()
	{
		// stopped is cleared before the thread starts, because run() checks it first and would
		// otherwise exit at once.
		stopped=false;
		new Thread(this).start();
		startCountdown(true);
	}

	/**
	 * These static accessors let other classes in the package set gameOver and stopped, or reach
	 * the countdown timer of a given screen.
	 */
	static void setGameOver(GameScreen screen, boolean value)
	{
		screen.gameOver = value;
	}

	static Timer getTimer(GameScreen screen)
	{
		return screen.countdownTimer;
	}

	static void setStopped(GameScreen screen, boolean value)
	{
		screen.stopped = value;
	}
}
