import java.util.TimerTask;

class CountdownTask2 extends TimerTask {
	final CountdownGame game;

	CountdownTask2(CountdownGame game) {
		this.game = game;
	}

	/**
	 * Each run takes one off secondsLimit while not paused. At zero it flags game over, and the
	 * following run cancels the timer and marks it stopped.
	 */
	public void run() {
	     if (game.secondsLimit > 0 && game.paused != true)
	     {
	         // Post-decrement prints the value from before the tick.
	         System.out.println("Value : "+game.secondsLimit--);
	         game.timeLeft = game.secondsLimit;
	         if (game.secondsLimit == 0)
	         {
	             CountdownGame.setGameOver(game, true);
	         }
	     }
	     else 
	     {
	         System.out.println("Timer Finished");
	         CountdownGame.getCountdownTimer(game).cancel();
	         CountdownGame.setStopped(game, true);
	     }
	}	
	
}
