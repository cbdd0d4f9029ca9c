import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class contains list of character widths, char offsets as well as char
 * sprites. Class provides utility that works as a small bitmap font library.
 */
public class BitmapFont {
	/** Array containing character widths */
	static byte[] charWidths = { 4, 6, 7, 8, 9, 10, 3, 4, 4, 6, 9, 3, 5, 3, 5,
			8, 5, 8, 8, 8, 8, 8, 8, 8, 8, 3, 3, 8, 8, 8, 9, 16, 10, 9, 9, 9, 8,
			8, 10, 9, 3, 8, 9, 8, 12, 9, 10, 8, 10, 10, 8, 9, 9, 10, 13, 9, 9,
			9, 5, 5, 5, 7, 9, 4, 8, 8, 7, 8, 8, 6, 8, 8, 3, 5, 7, 3, 11, 8, 8,
			8, 8, 6, 7, 6, 8, 8, 12, 7, 8, 6, 6, 2, 6, 8 };
	/** Height of one line of text using this font */
	static int lineHeight = 14;
	/** Array that holds offset value for each letter */
	static short[] charOffsets;
	/** Array of images containing all characters as single sprite */
	static Image[] fontSheets;
	/** Space character width */
	static int spaceWidth = 4;
	/** Tab character width */
	static int tabWidth = 8;
	/** Horizontal kerning */
	static int kerningX = 1;
	/** Vertical kerning */
	static int kerningY = 1;
	/** Position of base line */
	static int baseline = 0;

	/**
	 * This method computes the character offsets and loads the font strip
	 * images.
	 */
	public static void loadFont() {
		// Offsets are running sums of the widths and give each glyph's x position in the strip
		// image. The first four entries get offsets 0, 4, 10 and 17.
		charOffsets = new short[charWidths.length];
		for (int i = 1; i < charWidths.length; i++) {
			charOffsets[i] = (short) (charOffsets[i - 1] + charWidths[i - 1]);
		}
		try {
			fontSheets = new Image[2];
			// A loading failure is swallowed, which leaves drawGlyph with no image to draw.
			fontSheets[0] = Image.createImage("/strip_14.png");
			fontSheets[1] = Image.createImage("/strip_14.png");

		} catch (Exception exc) {

		}
	}

	/**
	 * This method calculate line height
	 * 
	 * @return Height of a line
	 */
	static int getLineHeight() {
		return lineHeight;
	}

	/**
	 * This method finds the parameter character width from the font character
	 * widths table.
	 * 
	 * @param ch
	 * @return character width
	 */
	static int charWidth(char ch) {
		int result;
		// The width table has 94 entries for codes 33 to 126, so index ch - 33 stays in range.
		// Control codes and codes from 127 up get width 0.
		if (ch > ' ' && ch < 127) {
			result = (charWidths[ch - 33]);
		} else if (ch == ' ') {
			result = spaceWidth;
		} else if (ch == '\t') {
			result = tabWidth;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * This method calculate length of the string by taking each characters
	 * width and summing them
	 * 
	 * @param s
	 *            parameter string
	 * @return width of the string
	 */
	static int stringWidth(String s) {
		// Sums glyph widths only and does not add kerningX, matching how drawText advances.
		int length = 0;
		int slen = s.length();
		for (int i = 0; i < slen; i++) {
			length += charWidth(s.charAt(i));
		}
		return length;
	}

	/**
	 * This uses parameter for setting the alignment of the string. Using this
	 * method you can print the text at top right or bottom else.
	 * 
	 * @param graphic
	 *            Graphic canvas
	 * @param string
	 *            string to be draw on the screen
	 * @param x
	 *            position
	 * @param y
	 *            position
	 * @param alignment
	 *            LEFT,RIGHT,TOP,BOTTOM,TOP_LEFT,TOP_RIGHT,BOTTOM_RIGHT,
	 *            BOTTOM_LEFT,CENTER
	 * @param fontType
	 *            weight maybe 0 or 1
	 */
	static void drawAligned(Graphics graphic, String string, int x,
			int y, int alignment, int fontType) {

		int horizontal = 0; // x-position of text 1 = left, 2 = right, 3 = center
		int vertical = 0; // y-position of text 1 = top, 2 = bottom, 3 = middle

		// For RIGHT or HCENTER the drawing position is moved left below
		if ((alignment & Graphics.LEFT) != 0) {
			horizontal = 1;
		} else if ((alignment & Graphics.RIGHT) != 0) {
			horizontal = 2;
		} else if ((alignment & Graphics.HCENTER) != 0) {
			horizontal = 3;
		}

		// With no vertical flag, y is the top of the text. BOTTOM lifts the text by the 14 pixel
		// line height and VCENTER lifts it by 7.
		if ((alignment & Graphics.TOP) != 0) {
			vertical = 1;
		} else if ((alignment & Graphics.BOTTOM) != 0) {
			vertical = 2;
		} else if ((alignment & Graphics.VCENTER) != 0) {
			vertical = 3;
		}
		// LEFT is tested first, so it wins when several horizontal flags are set. Example: a 40
		// pixel wide string drawn HCENTER at x 120 starts at x 100.
		switch (horizontal) {
		case 2:
			x -= stringWidth(string);
			break;
		case 3:
			x -= stringWidth(string) / 2;
			break;
		default:
			break;
		}
		switch (vertical) {
		case 2:
			y -= getLineHeight();
			break;
		case 3:
			y -= getLineHeight() / 2;
			break;
		default:
			break;
		}
		drawText(graphic, string, x, y, fontType);

	}

	/**
	 * This method is an important method which takes the management of list of
	 * character width and other characteristics to depict the string on the
	 * screen. It only depict the text with no alignment at all.
	 * 
	 * @param graphic
	 *            Graphic canvas
	 * @param string
	 *            string to be draw on the screen
	 * @param x
	 *            position
	 * @param y
	 *            position
	 * @param fontType
	 *            weight maybe 0 or 1
	 */
	public static void drawText(Graphics graphic, String string, int x, int y,
			int fontType) {
		int cursorX = x;
		int m = string.length();
		for (int i = 0; i < m; i++) {
			cursorX += drawGlyph(graphic, string.charAt(i), cursorX, y,
					fontType);
		}
		// The clip is reset to a fixed 240 by 320 area after drawing, replacing any clip the
		// caller had set.
		graphic.setClip(0, 0, 240, 320);
	}

	/**
	 * This method takes the same parameter as drawText method and does same
	 * operation. But it has very important role as it draws characters
	 * individually on the screen. Also by setting font type you can set font
	 * weight.
	 * 
	 * @param graphic
	 *            Graphic canvas
	 * @param ch
	 *            character
	 * @param x
	 *            position
	 * @param y
	 *            position
	 * @param fontType
	 *            1 selects the bold font sheet
	 * @return width of the drawn character
	 */
	static int drawGlyph(Graphics graphic, char ch, int x, int y, int fontType) {

		if (ch > ' ' && ch < 127) {

			// The clip limits drawing to one glyph cell, and the whole strip is drawn shifted left
			// by the glyph's offset so only that glyph shows. Example: '"' has offset 4 and width
			// 6, so the strip is drawn at x - 4 with a 6 pixel clip.
			graphic.setClip(x, y, charWidths[ch - 33], lineHeight);
			switch (fontType) {
			case 1:
				// bold
				graphic.drawImage(fontSheets[1], x - BitmapFont.charOffsets[ch
						- 33], y, Graphics.LEFT | Graphics.TOP);
				break;
			default:
				graphic.drawImage(fontSheets[0], x - BitmapFont.charOffsets[ch
						- 33], y, Graphics.LEFT | Graphics.TOP);
				break;
			}
			return charWidths[ch - 33];
		}
		// Space, tab and other codes draw nothing but still return their advance width.
		return (charWidth(ch));
	}

}
