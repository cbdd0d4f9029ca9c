import java.util.TimerTask;

class CountdownTask2 extends TimerTask {
	final GameScreen game;

	CountdownTask2(GameScreen game) {
		this.game = game;
	}

	/**
	 * Each run takes one off secondsLimit while not paused, and a run while paused does nothing. At
	 * zero it flags game over, and the following run cancels the timer and marks it stopped.
	 */
	public void run() {
	     if (game.secondsLimit > 0 && game.paused != true)
	     {
	         // Post-decrement prints the value from before the tick.
	         System.out.println("Value : "+game.secondsLimit--);
	         game.timeLeft = game.secondsLimit;
	         if (game.secondsLimit == 0)
	         {
	             GameScreen.setGameOver(game, true);
	         }
	     }
	     else if (game.paused != true)
	     {
	         System.out.println("Timer Finished");
	         GameScreen.getTimer(game).cancel();
	         GameScreen.setStopped(game, true);
	     }
	}	
	
}
