/*
 * Timer task for a SoundOptionsCanvas: when it fires it cancels that canvas's timer, drops the
 * game's cached screens and shows the menu, the same steps for either sound state.
 */
import java.util.TimerTask;

class CountdownTask extends TimerTask 
{
	final SoundOptionsCanvas screen;
	
	private CountdownTask(SoundOptionsCanvas canvas)
	{ 
		screen = canvas;
	} 
	
	public void run()
	{
		if (screen.game.soundOn)
		{
			SoundOptionsCanvas.getTimer(screen).cancel();
			screen.game.resetScreens();
			screen.game.showMenu();
		}
		
		if (!screen.game.soundOn)
		{
			SoundOptionsCanvas.getTimer(screen).cancel();
			screen.game.resetScreens();
			screen.game.showMenu();
		} 
	}

	CountdownTask(SoundOptionsCanvas canvas, CountdownTask unused)
	{
		this(canvas);
	}
}
