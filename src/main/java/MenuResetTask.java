/*
 * Runs on the menu's Timer thread 1.5 seconds after a tap and carries out whichever entry was
 * chosen. Each branch asks the game to show the chosen screen, or calls destroyApp for exit, then
 * calls resetScreens, hides that entry's glow and clears all five flags. Because every branch
 * clears every flag, later branches in the same run find them false. Only the first set flag in
 * the order play, sound, info, about, exit takes effect.
 */
import java.util.TimerTask;

class MenuResetTask extends TimerTask {

    /**
     * Menu whose selection flags this task reads and clears.
     */
    private final MenuCanvas menu;

    MenuResetTask(MenuCanvas menu) {
        this.menu = menu;
    }

    public void run() {
        if (menu.playSelected) {
            // invokeStartGame is static and opens the level-one instructions through the menu's
            // startGame.
            menu.invokeStartGame(menu);
            menu.getGame(menu).resetScreens();
            menu.getPlayGlow(menu)[0].setVisible(false);
            menu.playSelected = false;
            menu.soundSelected = false;
            menu.infoSelected = false;
            menu.aboutSelected = false;
            menu.exitSelected = false;
            
        }
        if (menu.soundSelected) {
            menu.getGame(menu).showSound();
            menu.getGame(menu).resetScreens();
            menu.getSoundGlow(menu)[0].setVisible(false);
             menu.playSelected = false;
             menu.soundSelected = false;
             menu.infoSelected = false;
             menu.aboutSelected = false;
             menu.exitSelected = false;
            
        }
        
        if (menu.infoSelected) {
            menu.getGame(menu).showHelp();
            menu.getGame(menu).resetScreens();
            menu.getInfoGlow(menu)[0].setVisible(false);
              menu.playSelected = false;
             menu.soundSelected = false;
             menu.infoSelected = false;
             menu.aboutSelected = false;
             menu.exitSelected = false;
            
        }
        
        if (menu.aboutSelected) {
            menu.getGame(menu).showAbout();
            menu.getGame(menu).resetScreens();
            menu.getAboutGlow(menu)[0].setVisible(false);
            menu.playSelected = false;
             menu.soundSelected = false;
             menu.infoSelected = false;
             menu.aboutSelected = false;
             menu.exitSelected = false;
            
        }
        
        if (menu.exitSelected) {
            menu.getGame(menu).destroyApp(true);
            menu.getGame(menu).resetScreens();
            menu.getExitGlow(menu)[0].setVisible(false);
               menu.playSelected = false;
             menu.soundSelected = false;
             menu.infoSelected = false;
             menu.aboutSelected = false;
             menu.exitSelected = false;
            
        }

    }
}
