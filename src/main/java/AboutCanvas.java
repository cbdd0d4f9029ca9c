import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutCanvas extends Canvas {

	Image backgroundImage;

	Image backImage;

	Image logoImage;

	PiratesOfSea game;
	
	private final Font 
	boldFont   = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_SMALL ),
	plainFont  = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL ),
			italicFont = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_ITALIC,
			Font.SIZE_SMALL );

	/**
	 * Constructor
	 */
	public AboutCanvas(Display display, PiratesOfSea gamePirate) {

		game = gamePirate;

		// A failed load only prints the stack trace, and any image not yet created stays null.
		try {
			backgroundImage = Image.createImage("/infoaboutbg..jpg");
			backImage = Image.createImage("/back.png");
			logoImage = Image.createImage("/logo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void pointerPressed(int x, int y) {
		// This rectangle, x 182 to 240 and y 376 to 400, holds the back image drawn at (210, 370):
		// a tap at (220, 390) passes, and one at (150, 390) does not.
		if (x >= 182 && x <= 240 && y >= 376 && y <= 400)
		{
			System.out.println(x+","+y);
			game.resetScreens();
			game.showMenu();
		}
	}
	
	protected void paint(Graphics g) {

		// Here we paint an image as background
		g.drawImage(backgroundImage, 0, 0, 0);

		// An anchor of 0 is treated as TOP | LEFT, so each image's top-left corner sits at the
		// given point.
		g.drawImage(backImage, 210, 370, 0);

		g.drawImage(logoImage, 3, 105, 0);

		g.setFont( boldFont );
		// White stays the colour for every string below, because only the font changes after this.
		g.setColor(0xFFFFFF);
		g.drawString("Description:", 5, 25, 0 );

		g.setFont( italicFont );
		g.drawString("Enjoy with the  simple but exciting", 5, 45,
				0);
		g.drawString("game of Shooter ship with  great", 5, 65, 0);
		g.drawString("fun.", 5, 85, 0);
		
		g.setFont( boldFont );
		g.drawString("Copyright 2013", 5, 145, 0);
		g.drawString("Harbor Studio", 5, 165, 0);
		
		g.setFont( italicFont );
		g.drawString("Division of", 5, 190, 0);
		g.drawString("Harbor Academy,", 5, 205, 0);
		g.drawString("Sampletown,Exampleland", 5, 220, 0);
		
		g.drawString("For more details please contact us", 5, 235, 0);
		g.drawString("at www.harborstudio.example", 5, 250, 0);
		g.drawString("Pirates Of Sea Version 1.0.0", 5, 265, 0);
		
		g.setFont( boldFont );
		g.drawString("Disclaimer:", 5, 290, 0);
		
		g.setFont( italicFont );
		g.drawString("This application is purely for fun ", 5, 305, 0);
		g.drawString("& Entertainment.", 5, 320, 0);
		g.drawString("Any resemblances with our application", 5, 340,
				0);
		g.drawString("should  be  considered  as  merely", 5, 355,
				0);
		g.drawString("coincident and unintentional.", 2, 370, 0);

	}

	/**
	 * Images are released here, and showNotify loads them again.
	 */
	protected void hideNotify()
	{
		backgroundImage=null;
		backImage = null;
		logoImage = null;
		
	}

	protected void showNotify()
	{
		try {
			backgroundImage = Image.createImage("/infoaboutbg..jpg");
			backImage = Image.createImage("/back.png");
			logoImage = Image.createImage("/logo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
