package org.qualevo.kik.visualization;

import java.awt.Dimension;

import org.qualevo.kik.game.Board;
import org.qualevo.kik.game.Token;

/**
 * Common interface for any MoveListener - class which visualizes moves in any way.
 *
 */
public interface MoveListener {

	/**
	 * Visualizes player move
	 * @param d position on board
	 * @param t token type
	 * @param board instance of game logic
	 */
	void moveIssued(Dimension d, Token t, Board board);
}
