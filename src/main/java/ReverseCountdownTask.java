import java.util.TimerTask;

class ReverseCountdownTask extends TimerTask {
	final GameScreen2 game;

	ReverseCountdownTask(GameScreen2 game) {
		this.game = game;
	}

	@Override
	public void run() {
	     // Each run takes one off secondsLeft unless paused. At zero it flags game over, and the
	     // following run marks the game idle and cancels its timer.
	     if( game.secondsLeft > 0 && game.paused != true)
	     {
	         System.out.println("Value : "+game.secondsLeft--);
	         game.timeLeft = game.secondsLeft;
	         if (game.secondsLeft == 0)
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
