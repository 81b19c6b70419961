package org.qualevo.kik.player.human;

import org.qualevo.kik.player.IPlayer;

/**
 * Extension of IPlayer interface with some visualization methods
 *
 */
public interface IHumanPlayer extends IPlayer {

	/**
	 * Visualizes any message
	 * @param message
	 */
	void sendMessage(String message);


	/**
	 * Visualizes that player has won
	 */
	void victory();

	/**
	 * Visualizes that player has lost
	 */
	void defeat();
}
