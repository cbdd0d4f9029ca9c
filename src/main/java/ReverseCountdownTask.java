import java.util.TimerTask;

//Reverse counter timer logic Section
class ReverseCountdownTask extends TimerTask {
	final GameScreen2 game;

	ReverseCountdownTask(GameScreen2 game) {
		this.game = game;
	}

	@Override
	public void run() {
	     // Each run takes one off frameCounter unless stopped. At zero it flags game over, and the
	     // following run marks the game idle and cancels its timer.
	     if( game.frameCounter > 0 && game.stopped != true)
	     {
	         System.out.println("Value : "+game.frameCounter--);
	         game.timeLeft = game.frameCounter;
	         if (game.frameCounter == 0)
	         {
	             GameScreen2.setGameOver(game, true);
	         }
	     }
	     else 
	     {
	         GameScreen2.setIdle(game, true);
	         GameScreen2.getCountdownTimer(game).cancel();
	     }
	}
}
