/*
 * Chooses moves by scoring fields: a subclass fills a ValueBoard, the highest-valued field is
 * taken, and an occupied choice is replaced by a nearby free one. The ValueBoard is made on the
 * first call, sized from that board, and cleared after each choice.
 */
package org.qualevo.kik.player.ai;

import java.awt.Dimension;

import org.qualevo.kik.game.Board;
import org.qualevo.kik.player.AIWrongMoveException;
import org.qualevo.kik.player.AbstractPlayer;

public abstract class BoardValuesAI extends AbstractPlayer implements IAIPlayer {
	
	ValueBoard vb;

	@Override
	public Dimension getNextMove(Board board) {
		initVbIfNeeded(board);
		assignBoardValues(board);
		
		Dimension toRet = vb.getMaximalValuePoint();
		vb.reset();
		
		if(!board.canPlace(toRet.width, toRet.height)) {
			toRet = handleCantPlace(board, toRet);
		}
			
		return toRet;
	}

	/**
	 * Searches squares of radius 1, then 2, x before y from the top-left; for an occupied (4,4) it
	 * tests (3,3), (3,4), (3,5), (4,3) and so on, returning the first placeable field.
	 */
	protected Dimension handleCantPlace(Board board, Dimension toRet) {
		// look for a free field in growing squares around the chosen one
		for(int max = 1; max < 3; max++) {
			for(int x = -max; x <= max; x++) {
				for(int y = -max; y <= max; y++) {
					if(board.canPlace(toRet.width+x, toRet.height+y)) {
						return new Dimension(toRet.width+x, toRet.height+y);
					}
				}
			}		
		}
		throw new AIWrongMoveException("AI could not find a place to move");
	}
	
	protected abstract void assignBoardValues(Board board);
	
	private void initVbIfNeeded(Board board) {
		if(vb == null) {
			vb = new ValueBoard(board);
		}
	}
	
}
