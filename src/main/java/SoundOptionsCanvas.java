/*
 * Shows the sound settings: a background, a back image and one glow image marking the option that
 * matches the game's soundOn flag. A tap on the on or off area sets that flag, stores "sound" as
 * "1" or "0" through SettingsStore and schedules a CountdownTask on this canvas's own timer, which
 * the task reaches through getTimer. A tap on the back area returns to the menu.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoundOptionsCanvas extends Canvas {

	Image soundBackground;

	Image backImage;

	Image onGlowImage;

	Image offGlowImage;

	PiratesOfSea game;
	
	int pointerX,pointerY;
	
	SettingsStore settings;
	
	private Timer timer = new Timer();

	int spare=0;

	public SoundOptionsCanvas(Display display , PiratesOfSea gamePirate) {
		game = gamePirate;
		settings = new SettingsStore();
		try {
			soundBackground = Image.createImage("/sound..jpg");
			backImage = Image.createImage("/back.png");
			onGlowImage = Image.createImage("/on-glow.png");
			offGlowImage = Image.createImage("/off-glow.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	protected void pointerPressed(int x, int y) {
		System.out.println(x+","+y);
		pointerX = x;
		pointerY = y;
		if (x >= 182 && x <= 240 && y >= 376 && y <= 400)
		{	game.resetScreens();
			game.showMenu();
		}
		// The on area surrounds the glow drawn at (47, 190), and the off area below it surrounds
		// the glow at (45, 265).
		if(x>=69 && x<=125 && y>=210 && y<=242)
		{
			game.resetScreens();
			game.setSoundOn(true);
			settings.updateSetting("sound", "1",1);
			timer.schedule( new CountdownTask(this, null), 500); 


		}
		if(x>=67 && x<=125 && y>=283 && y<=312)
		{
			game.resetScreens();
			game.setSoundOn(false);
			settings.updateSetting("sound", "0",1);
			timer.schedule( new CountdownTask(this, null), 500); 
		}
	}

	protected void paint(Graphics g) {

		g.drawImage(soundBackground, 0, 0, 0);

		g.drawImage(backImage, 210, 370, 0);
		
		if(game.soundOn)
		{
			g.drawImage(onGlowImage, 47, 190, Graphics.LEFT | Graphics.TOP);
		}
		
		if(!game.soundOn)
		{
			g.drawImage(offGlowImage, 45, 265, Graphics.LEFT | Graphics.TOP);
		}
		// Calling repaint from paint queues another paint, so the screen keeps redrawing and picks
		// up a changed soundOn flag.
		repaint();
	}

	// Gives the scheduled task access to this canvas's timer
	static Timer getTimer(SoundOptionsCanvas canvas) {
		return canvas.timer;
	}
}
