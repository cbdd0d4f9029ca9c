import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * An empty canvas that draws nothing and ignores pointer input.
 */
public class BlankCanvas extends Canvas {

	protected void pointerPressed(int x, int y) {

	}

	/**
	 * Nothing is painted, so the screen area is not cleared either.
	 */
	protected void paint(Graphics g) {
		
	}
}
