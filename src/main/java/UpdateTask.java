import java.util.TimerTask;

// A simple TimerTask that closes the splash screen when it fires
class UpdateTask  extends TimerTask {
    final SplashScreen splash;

    UpdateTask(SplashScreen splash) {
        this.splash = splash;
    }

    /**
     * Runs on the Timer's background thread, not the UI event thread.
     */
    public void run(){ 
    		SplashScreen.closeSplash(splash); 
    }
}
