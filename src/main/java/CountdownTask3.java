import java.util.TimerTask;

class CountdownTask3 extends TimerTask

{
	 final GamePlayCanvas game;

	  CountdownTask3(GamePlayCanvas game) {

	    this.game = game;

	  }

	public void run() {
		// Counts down once per second while not paused, and a tick while paused does nothing. The
		// tick after reaching zero cancels the timer and ends the game loop.
		if (game.secondsLeft > 0 && !game.paused) {
			System.out.println("Value : " + game.secondsLeft--);
			game.displayedSeconds = game.secondsLeft;

			if (game.secondsLeft == 0) {

				GamePlayCanvas.setGameOver(game, true);

			}

		}

		else if (!game.paused) {

			System.out.println("Timer Finished");
			GamePlayCanvas.getTimer(game).cancel();
			GamePlayCanvas.setFinished(game, true);
			System.out.println("Game Finished");
		}
	}
}
