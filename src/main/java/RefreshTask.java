/*
 * Timer task that, when run, dismisses the given SplashScreen2 through its static dismissSplash.
 */
import java.util.TimerTask;

class RefreshTask extends TimerTask

{
	 final SplashScreen2 splashCanvas;

	  RefreshTask(SplashScreen2 splashCanvas) {

		    this.splashCanvas = splashCanvas;

		  }
	public void run() {

		  SplashScreen2.dismissSplash(splashCanvas);

		  }
	}
