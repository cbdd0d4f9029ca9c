/*
 * Shows the main menu and turns taps into delayed actions. paint draws the centred background and
 * five glow sprites, then asks for another repaint. A tap inside one of five rectangles plays the
 * select sound if sound is on, shows that entry's glow, sets its flag and schedules a
 * MenuResetTask 1.5 seconds later, which performs the action and clears the flags. showNotify
 * builds the music and select players each time the menu appears and hideNotify closes them, so
 * they exist only while it is shown. Static helpers give the task access to the private game
 * reference, the glow sprites and startGame.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MenuCanvas extends Canvas {
    private PiratesOfSea game;
    private Image background = null;
    private Command command = null;
    /**
     * One Timer runs every reset task on its single background thread, in the order they come due.
     */
    private Timer timer = new Timer();
    /**
     * Selection flags set by pointerPressed and read, then cleared, by MenuResetTask.
     */
    boolean playSelected, soundSelected, infoSelected, aboutSelected, exitSelected;
    private Player menuMusic;
    private Player selectSound;
    /**
     * Each glow is a one-element array, returned whole by the static getters.
     */
    private Sprite playGlow[]=new Sprite[1];
    private Sprite soundGlow[]=new Sprite[1];
    private Sprite infoGlow[]=new Sprite[1];
    private Sprite aboutGlow[]=new Sprite[1];
    private Sprite exitGlow[]=new Sprite[1];
            
    public MenuCanvas(Display display, PiratesOfSea game) {
        this.game = game;
            
        // Glow sprites start hidden at fixed positions over their menu entries. A failed image
        // load is only printed.
        try {
            background = Image.createImage("/menu..jpg");
            playGlow[0]=new Sprite(Image.createImage("/play-glow.png"));
            playGlow[0].setPosition(13, 95);
            playGlow[0].setVisible(false);
            
            soundGlow[0]=new Sprite(Image.createImage("/sound-glow.png"));
            soundGlow[0].setPosition(13, 172);
            soundGlow[0].setVisible(false);
            
            infoGlow[0]=new Sprite(Image.createImage("/info-glow.png"));
            infoGlow[0].setPosition(15, 241);
            infoGlow[0].setVisible(false);
            
            aboutGlow[0]=new Sprite(Image.createImage("/about-glow.png"));
            aboutGlow[0].setPosition(16, 316);
            aboutGlow[0].setVisible(false);

            exitGlow[0]=new Sprite(Image.createImage("/exit-x-glow.png"));
            exitGlow[0].setPosition(190, 350);
            exitGlow[0].setVisible(false);
            
        } catch (IOException ex) {
            ex.printStackTrace();
        }
            
    }

    protected void paint(Graphics g) {

        // Anchoring at the screen centre with VCENTER and HCENTER centres the background on any
        // screen size.
        if (background != null)
            g.drawImage(background, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        for(int i=0;i<1;i++){
            playGlow[i].paint(g);
        }
        for(int i=0;i<1;i++){
            soundGlow[i].paint(g);
        }
        for(int i=0;i<1;i++){
            infoGlow[i].paint(g);
        }
        for(int i=0;i<1;i++){
            aboutGlow[i].paint(g);
        }
        for(int i=0;i<1;i++){
            exitGlow[i].paint(g);
        }
        // Requesting a repaint from inside paint schedules the next paint, so glow changes made on
        // the timer thread appear without other calls.
        repaint();
    }

    /**
     * The five hit rectangles do not overlap, so one tap selects at most one entry. The action
     * waits 1.5 seconds so the glow and sound can show first.
     */
    protected void pointerPressed(int x, int y) {
        System.out.println("x: "+x+" Y: "+y);
        if (x >= 46 && x <= 140) {
            if (y >= 107 && y <= 156) {
                if (game.soundOn) {
                    try {
                        selectSound.deallocate();
                        selectSound.stop();
                        selectSound.start();
                    } catch (MediaException ex) {
                        /* no need to handle */
                    }
                }
                System.out.println(x + "," + y);
                playGlow[0].setVisible(true);                
                timer.schedule(new MenuResetTask(this), 1500);
                playSelected = true;
            }
        }
        if (x >= 33 && x <= 165) {
            if (y >= 187 && y <= 227) {
                if (game.soundOn) {
                    try {
                        selectSound.deallocate();
                        selectSound.stop();
                        selectSound.start();
                    } catch (MediaException ex) {
                        /* no need to handle */
                    }
                }
                System.out.println(x + "," + y);
                soundGlow[0].setVisible(true);
                timer.schedule(new MenuResetTask(this), 1500);
                soundSelected = true;
            }
        }
        
        if (x >= 45 && x <= 166) {
            if (y >= 328 && y <= 374) {
                if (game.soundOn) {
                    try {
                        selectSound.deallocate();
                        selectSound.stop();
                        selectSound.start();
                    } catch (MediaException ex) {
                        /* no need to handle */
                    }
                }
                aboutGlow[0].setVisible(true);
                System.out.println(x + "," + y);
                timer.schedule(new MenuResetTask(this), 1500);
                aboutSelected = true;
                
            }
        }
        if (x >= 210 && x <= 240) {
            if (y >= 368 && y <= 392) {
                if (game.soundOn) {
                    try {
                        selectSound.deallocate();
                        selectSound.stop();
                        selectSound.start();
                    } catch (MediaException ex) {
                        /* no need to handle */
                    }
                }
                System.out.println(x + "," + y);
                exitGlow[0].setVisible(true);
                timer.schedule(new MenuResetTask(this), 1500);
                exitSelected = true;
                
            }
        }
        
        if (x >= 51 && x <= 138) {
            if (y >= 269 && y <= 303) {
                if (game.soundOn) {
                    try {
                        selectSound.deallocate();
                        selectSound.stop();
                        selectSound.start();
                    } catch (MediaException ex) {
                        /* no need to handle */
                    }
                }
                System.out.println(x + "," + y);
                infoGlow[0].setVisible(true);
                timer.schedule(new MenuResetTask(this), 1500);
                infoSelected = true;
                
            }
        }   
    }

    /**
     * Reached from MenuResetTask through invokeStartGame when Play was chosen.
     */
    private void startGame() {
        game.showLevelOneInstructions();
    }

    protected void showNotify() {
        System.out.println("show me menu");
        try {
            // New players are built on every show because hideNotify closes the old ones. Media
            // and I/O errors are ignored here.
            menuMusic = Manager.createPlayer(getClass().getResourceAsStream("Menu BG Sound1.mp3"), "audio/mpeg");
            menuMusic.prefetch();
            selectSound = Manager.createPlayer(getClass().getResourceAsStream("Laughing Pirate menu select.mp3"), "audio/mpeg");
            selectSound.prefetch();
        } catch (IOException ex) {
        } catch (MediaException ex) {
        }


        if (game.soundOn) {
            try {
                // A loop count of -1 repeats the menu music until the player is stopped or closed.
                menuMusic.setLoopCount(-1);
                menuMusic.start();
            } catch (MediaException ex) {
            }
        }
    }

    protected void hideNotify() {
        System.out.println("hide me menu");
        menuMusic.close();
        selectSound.close();

    }

    /**
     * Static helpers that give MenuResetTask access to the menu's private members.
     */
    static void invokeStartGame(MenuCanvas menu) {
        menu.startGame();
    }

    static PiratesOfSea getGame(MenuCanvas menu) {
        return menu.game;
    }

    static Sprite[] getPlayGlow(MenuCanvas menu) {
        return menu.playGlow;
    }

    static Sprite[] getSoundGlow(MenuCanvas menu) {
        return menu.soundGlow;
    }

    static Sprite[] getInfoGlow(MenuCanvas menu) {
        return menu.infoGlow;
    }

    static Sprite[] getAboutGlow(MenuCanvas menu) {
        return menu.aboutGlow;
    }

    static Sprite[] getExitGlow(MenuCanvas menu) {
        return menu.exitGlow;
    }
}
