/*
 * Scores fields for BoardValuesAI: each end of its own run of n tokens adds 3^n, and each end of
 * an opponent run of at least three adds 5^n, so opponent runs of one or two are ignored.
 */
package org.qualevo.kik.player.ai;

import java.awt.Dimension;
import java.util.Collection;

import org.qualevo.kik.KiKStarter;
import org.qualevo.kik.game.Board;
import org.qualevo.kik.game.BoardUtils;

public class MediumAI extends BoardValuesAI {

	@Override
	protected void assignBoardValues(Board board) {
		// handle the current player token
		for(int n = 1; n <= KiKStarter.IN_ROW_TO_WIN; n++) {			
			Collection<Dimension> res = BoardUtils.findNinRowEndings(board, getPlayerToken(), n);
			int addVal = (int)Math.pow(3, n);
			for(Dimension d : res) {
				vb.addValue(d.width, d.height, addVal);
			}
		}
		
		
		// handle the enemy
		for(int n = 3; n <= KiKStarter.IN_ROW_TO_WIN; n++) {
			
			Collection<Dimension> res = BoardUtils.findNinRowEndings(board, getOtherPlayerToken(), n);
			int addVal = (int)Math.pow(5, n);
			for(Dimension d : res) {
				// Defence weighs more; e.g. an opponent 3-run end scores 125, while an own 4-run
				// end scores only 81.
				vb.addValue(d.width, d.height, addVal);
			}
		}
	}
	
}
