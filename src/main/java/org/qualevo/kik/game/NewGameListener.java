package org.qualevo.kik.game;

/**
 * Called by GameController before the players and board are set.
 */
public interface NewGameListener {

	// issued when new game is about to start
	public void newGameStarting();
}
