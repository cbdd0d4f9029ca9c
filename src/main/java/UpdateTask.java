import java.util.TimerTask;

// A simple TimerTask that closes the splash screen when it fires
class UpdateTask  extends TimerTask {
    final SplashCanvas splash;

    UpdateTask(SplashCanvas splash) {
        this.splash = splash;
    }

    /**
     * Runs on the Timer's background thread, not the UI event thread.
     */
    public void run(){ 
    		SplashCanvas.closeSplash(splash); 
    }
}
