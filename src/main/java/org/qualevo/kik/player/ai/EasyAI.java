/*
 * Scores fields for BoardValuesAI: ends of its own runs of length 1 up to IN_ROW_TO_WIN get 3^n,
 * and ends of opponent runs of exactly five get 5^5 = 3125 added.
 */
package org.qualevo.kik.player.ai;

import java.awt.Dimension;
import java.util.Collection;

import org.qualevo.kik.KiKStarter;
import org.qualevo.kik.game.Board;
import org.qualevo.kik.game.BoardUtils;

public class EasyAI extends BoardValuesAI {

	@Override
	protected void assignBoardValues(Board board) {
		// handle the current player token
		for(int n = 1; n <= KiKStarter.IN_ROW_TO_WIN; n++) {			
			Collection<Dimension> res = BoardUtils.findNinRowEndings(board, getPlayerToken(), n);
			int addVal = (int)Math.pow(3, n);
			for(Dimension d : res) {
				// setValue overwrites, so a field ending runs of several lengths keeps the score
				// of the longest; e.g. a field ending a 1-run and a 3-run holds 27, not 30.
				vb.setValue(d.width, d.height, addVal);
			}
		}
		
		{ 
			int n = 5;
					
			Collection<Dimension> res = BoardUtils.findNinRowEndings(board, getOtherPlayerToken(), n);
			int addVal = (int)Math.pow(5, n);
			for(Dimension d : res) {
				vb.addValue(d.width, d.height, addVal);
			}
		}		
	}
	
}
