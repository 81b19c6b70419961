package org.qualevo.kik.visualization;

import java.awt.Dimension;

import org.qualevo.kik.game.Board;
import org.qualevo.kik.game.Token;

/**
 * Implementation of MoveListener interface which prints move information to console
 *
 */
public class ConsolePrintMoveListener implements MoveListener {

	@Override
	public void moveIssued(Dimension d, Token t, Board board) {
		// Prints width as the column and height as the row, then the board's toString.
		System.out.println("   " + t + " placed at " + d.width + "," + d.height);
		System.out.println(board);
	}

}
