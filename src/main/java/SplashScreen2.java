/*
 * Shows a centered splash image and, once a timer task fires five seconds after the canvas becomes
 * visible, cancels the timer and opens the game's menu through dismissSplash and hideSplash.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen2 extends Canvas {

    private Timer timer;
    private Image splashImage;
    private Command command = null;
    private PiratesOfSea game;

    public SplashScreen2(Display display, PiratesOfSea game) {
        timer = new Timer();
        splashImage = null;
        this.game = game;
        try {
            splashImage = Image.createImage("/splash.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        if (splashImage != null) {
            g.drawImage(splashImage, getWidth() / 2, getHeight() / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    private void hideSplash() {
        // After cancel the Timer takes no new tasks, so a later showNotify on this canvas would
        // throw IllegalStateException.
        timer.cancel();
        game.showMenu();
    }

    protected void showNotify() {
        // The 5000 ms delay starts each time the canvas becomes visible.
        timer.schedule(new RefreshTask(this), 5000);
    }

    // Called by the timer task once the splash delay has elapsed.
    static void dismissSplash(SplashScreen2 splashScreen) {
        splashScreen.hideSplash();
    }

}
