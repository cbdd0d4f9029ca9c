/*
 * Displays one instruction image, centered, and hands control to the game's level-two step when
 * the screen is touched.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InstructionScreen extends Canvas {

    private Image instructionImage;
    private PiratesOfSea game;

    public InstructionScreen(Display display, PiratesOfSea game) {
        instructionImage = null;
        this.game = game;
        try {
            // On a load failure the field stays null, so paint draws nothing, yet a tap still
            // advances.
            instructionImage = Image.createImage("/level-2_-Instruction.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        if (instructionImage != null) {
            g.drawImage(instructionImage, getWidth() / 2, getHeight() / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * The tap position is ignored; any touch advances.
     */
    protected void pointerPressed(int x, int y) {
        game.showLevelTwo();
    }

}
