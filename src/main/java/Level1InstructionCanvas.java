/*
 * Shows one bundled instruction image, loaded once when the canvas is built, and passes control to
 * the game object on the first tap, wherever it lands.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Single-image instruction screen. Any tap anywhere leaves it through showLevelOne.
 */
public class Level1InstructionCanvas  extends Canvas{

	private Image instructionImage=null;
	private PiratesOfSea game;
	
	public Level1InstructionCanvas(Display display, PiratesOfSea gamePirate) {
		this.game = gamePirate;

		try {
			instructionImage = Image.createImage("/level-1_-Instruction.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	protected void paint(Graphics g) {

		if (instructionImage != null) {

			// HCENTER | VCENTER puts the image's centre at the canvas centre, so the image stays
			// centred at any screen size.
			g.drawImage(instructionImage, this.getWidth() / 2, this.getHeight()/ 2,Graphics.HCENTER| Graphics.VCENTER);
		}
	}
	
	protected void pointerPressed(int x, int y) {
		game.showLevelOne();
	}
}
