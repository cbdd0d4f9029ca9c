import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that word-wraps text into lines[] and scrolls it one line per arrow tap or
 * UP/DOWN key. The layout assumes a fixed 240x400 screen, not the canvas size.
 */
public class ScrollTextCanvas extends Canvas {

	String emptyMessage = "No Data ";

	String title;
	

	// lines is an array of strings...it catches all the wrapped text
	String[] lines = new String[5];

	// lineCount specifies how many lines exist
	int lineCount;

	// scrollOffset is the controller that shifts the text up and down
	int scrollOffset;

	// totalLines specifies the total number of lines
	int totalLines;

	// lastDrawnLine specifies the last drawn line on the screen
	int lastDrawnLine;

	
	// screenWidth holds the screen width of the Canvas
	int screenWidth;

	// screenHeight holds the screen height of the Canvas
	int screenHeight;

	int lineHeight;

	int padding = 6;

	int[] backgroundColor = { 0, 0, 0 };

	int[] textColor = { 255, 255, 255 };


	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_SMALL);

	Command leftCommand;

	Command rightCommand;

	CommandListener commandListener;

	Image backgroundImage; 
	
	Image upArrow;
	
	Image downArrow;
	
	Image backImage;
	

	PiratesOfSea game;

	// Our constructor...it sets screenWidth and screenHeight...amongst other
	// things
	public ScrollTextCanvas(CommandListener listener, String title,PiratesOfSea game) {

		this.game = game;
		this.title = title;
		screenWidth = 240;
		screenHeight = 400;
		// Row pitch is the font height plus 6 pixels of padding, and the draw loop steps y by this
		// per line.
		lineHeight = (font.getHeight() + padding);
		commandListener = listener;

		setFullScreenMode(true);

		// If the background fails to load, paint falls back to filling with backgroundColor
		// instead.
		try {
			backgroundImage = Image.createImage("/infoaboutbg..jpg");
			backImage = Image.createImage("/back.png");
		} catch (Exception e) {}
		
		try {
			upArrow = Image.createImage("/Up-arrow.png");
			downArrow = Image.createImage("/Down-arrow.png");
		} catch (IOException e) {
		}
	}

	// Intentionally ignores the listener; it is passed in through the constructor
	public void setCommandListener(CommandListener listener) {
	}

	public void setTitle(String title) {

		this.title = title;
	}
	
	// Paint our text to the screen
	public void paint(Graphics g) {
		int y = 0;

		g.setFont(font);

		if (backgroundImage == null) {
			g.setColor(backgroundColor[0], backgroundColor[1], backgroundColor[2]);
			g.fillRect(0, y, screenWidth, screenHeight);
		} else {
			g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			g.drawImage(backImage, 210, 370, Graphics.LEFT | Graphics.TOP);
		}
	
		g.drawImage(upArrow, 140, 350, 0);
		g.drawImage(downArrow, 40, 350, 0);
		g.setColor(255, 255, 255);
		if (title != null) {
			BitmapFont.drawAligned(g, this.title,(screenWidth - font.stringWidth(title)) / 2, y + (padding / 2),Graphics.LEFT | Graphics.TOP,1);
			y = BitmapFont.getLineHeight() + (padding / 2);
		}

		// Text starts 100 pixels below the title, or below the top when there is no title.
		y = y + 100;

		if (lineCount == 0) {
			g.setColor(255, 255, 255);

			g.drawString(emptyMessage, (screenWidth - font.stringWidth(emptyMessage)) / 2 - 20, y + (padding / 2), Graphics.LEFT | Graphics.TOP);

			
		} else {
			g.setColor(255, 255, 255);

			// Our loop to add text to our screen
			int i;

			// Stops before a line would come within 60 pixels of the bottom, keeping the arrow and
			// back-button row free.
			for (i = scrollOffset; i < lineCount
					&& (y + lineHeight) < (screenHeight - 60); i++) {
				System.out.println("aform" + lines[i]);
				if("HIGH SCORE".equals(title))
				{	
					BitmapFont.drawAligned(g, lines[i], this.getWidth()/2,
						y -7, Graphics.TOP | Graphics.HCENTER, 1);
				}
				else
				{	
					BitmapFont.drawAligned(g, lines[i], 20,
							y -7, Graphics.TOP | Graphics.LEFT, 1);
				}
				
				
				y += lineHeight;
			}

			// i is the first line not drawn, so totalLines > lastDrawnLine means more text lies
			// below.
			lastDrawnLine = i;
		}

		// Now it draws the left and right softkey options on the screen
	
			g.setColor(0, 0, 0);

			// Soft-key labels are anchored by their bottom edge, one pixel below screenHeight.
			if (leftCommand != null) {
				BitmapFont.drawAligned(g,leftCommand.getLabel(), 0, screenHeight + 1,
						Graphics.BOTTOM | Graphics.LEFT, 1);
			}
			if (rightCommand != null) {
				BitmapFont.drawAligned(g,rightCommand.getLabel(), screenWidth - BitmapFont.stringWidth(rightCommand.getLabel()),
						screenHeight + 1, Graphics.BOTTOM | Graphics.LEFT, 1);
			}
		
	}

	// This sets the whole text we need to render and wraps it into our array
	// lines[]
	public void setText(String txt) {
		int pos = 0;
		int wordPos = 0;
		int xPos = 0;

		scrollOffset = 0;
		lineCount = 0;
		lines[lineCount] = "";
		int nextWidth = 0;

		// A trailing space is appended so the last word is flushed by the same separator branch. A
		// null txt becomes the text "null" through String.valueOf.
		char[] ch = new StringBuffer(String.valueOf(txt)).append(" ").toString().toCharArray();

		for (pos = 0; pos < ch.length; pos++) {

			if (ch[pos] == ' ' || ch[pos] == '\n') {
				// wordPos counts characters since the last separator, so the word is ch[pos -
				// wordPos] up to ch[pos - 1]. Two separators in a row give an empty word.
				String word = String.valueOf(ch, pos - wordPos, wordPos);
				nextWidth = BitmapFont.stringWidth(word);

				// Wraps when the word would pass screenWidth minus a 20-pixel right margin.
				if ((nextWidth) > (screenWidth - xPos - 20)) {
					xPos = 0;
					lineCount++;
					ensureCapacity(lineCount);
					lines[lineCount] = "";
				}

				lines[lineCount] = lines[lineCount] + word + " ";
				// Advances by the word width plus 10 pixels for the trailing space.
				xPos += nextWidth + 10;

				if (ch[pos] == '\n') {
					xPos = 0;
					lineCount++;
					ensureCapacity(lineCount);
					lines[lineCount] = "";
				}
				wordPos = 0;
			} else {
				wordPos++;
			}
		}

		// Counts the last partly filled line. A text ending in '\n' has already opened an empty
		// line, and that line is not counted.
		if (xPos > 0) {
			lineCount++;
		}
		ensureCapacity(lineCount);
		totalLines = lineCount;
	}

	// We ensure that there's enough space in the array lines[] to hold a new
	// entry...if it needs more space, it makes 5 additional indexes of space
	public void ensureCapacity(int n) {
		// Grows only when n equals the length exactly, so n must rise one step at a time, as in
		// setText. Capacity goes 5, 10, 15 and so on.
		if (n == lines.length) {
			String[] newLines = new String[lines.length + 5];
			System.arraycopy(lines, 0, newLines, 0, lines.length);

			lines = null;
			lines = newLines;
			System.gc();
		}
	}


	public void pointerPressed(int x, int y) {
		
		System.out.println("Info X"+x+"Info Y"+y);

		// The left tap zone (x 35 to 75) covers the down arrow drawn at x 40 and scrolls forward.
		// The right zone covers the up arrow at x 140.
		if( (x > 35 && x < 75) && (y > 345 && y < 393 ) )
		{
			if (totalLines > lastDrawnLine) {
				scrollOffset++;
			}
		}
		else if((x > 140 && x < 175) && (y > 345 && y < 393 ) )
		{
			if (scrollOffset > 0) {
				scrollOffset--;
			}
		}

		// This tap zone covers the back image drawn at (210, 370) and returns to the menu.
		if (x >= 202 && x <= 240 && y >= 366 && y <= 400)
		{
			System.out.println("pointerX"+x+"pointerY"+y);
			game.resetScreens();
			game.showMenu();
		}
		repaint();
	}

	public void keyPressed(int keyCode) {

		// What to do when a key is pressed
		// The UP and DOWN game actions scroll the text up and down
		if (getGameAction(keyCode) == Canvas.DOWN) {
			if (totalLines > lastDrawnLine) {
				scrollOffset++;
			}
		} else if (getGameAction(keyCode) == Canvas.UP) {
			if (scrollOffset > 0) {
				scrollOffset--;
			}
		} else if (keyCode == -6) {
			if (leftCommand != null) {
				commandListener.commandAction(leftCommand, this);
			}
		} else if (keyCode == -7) {
			if (rightCommand != null) {
				commandListener.commandAction(rightCommand, this);
			}
		}

		repaint();
	}

	public void showNotify() {
		repaint();
	}
}
