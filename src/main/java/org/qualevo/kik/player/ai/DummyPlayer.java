/*
 * Random player: it draws coordinates uniformly over the board and redraws until canPlace accepts
 * one, so it returns only once a free field exists.
 */
package org.qualevo.kik.player.ai;

import java.awt.Dimension;
import java.util.Random;

import org.qualevo.kik.game.Board;
import org.qualevo.kik.player.AbstractPlayer;

public class DummyPlayer extends AbstractPlayer implements IAIPlayer {

	Random gen = new Random();
	
	@Override
	public Dimension getNextMove(Board board) {
		int x = 0;
		int y = 0;
		
		do {
			x = gen.nextInt(board.getWidth());
			y = gen.nextInt(board.getHeight());
		} while (!board.canPlace(x, y));
		
		return new Dimension(x, y);
	}

	
	
}
