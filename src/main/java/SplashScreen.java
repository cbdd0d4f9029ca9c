/*
 * Canvas that shows a logo centred on a white-set graphics context and hands over after a delay.
 * showNotify schedules an UpdateTask for 2000 ms, and closeSplash is the static entry that ends
 * the splash by cancelling the timer and calling the midlet's showSplash.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas {

	private Timer timer = new Timer();

	private Image logo = null;
	private Command command = null;
	private PiratesOfSea midlet;

	public SplashScreen(Display display, PiratesOfSea midlet) {

		this.midlet = midlet;
		try {
			// load logo
			
			logo = Image.createImage("/mapps_lab_logo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void paint(Graphics g) {

		if (logo != null) {

			// Set white color
			g.setColor(0xFFFFFF);
			// draw the logo image centered on the screen
			g.drawImage(logo, this.getWidth() / 2, this.getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);

		}

	}

	private void finishSplash() {

		// Cancelling the timer ends its thread, so no further tasks run on it after the handover.
		timer.cancel();
		
		midlet.showSplash();

	}

	protected void showNotify() {

		timer.schedule(new UpdateTask(this), 2000);

	}

	static void closeSplash(SplashScreen splash) {
		splash.finishSplash();
	}
}
