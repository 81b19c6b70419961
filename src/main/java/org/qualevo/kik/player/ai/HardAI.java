/*
 * Scores fields for BoardValuesAI, weighting attack and defence equally: each end of a run of n
 * tokens, its own or the opponent's, adds 10^n for n from 1 to IN_ROW_TO_WIN.
 */
package org.qualevo.kik.player.ai;

import java.awt.Dimension;
import java.util.Collection;

import org.qualevo.kik.KiKStarter;
import org.qualevo.kik.game.Board;
import org.qualevo.kik.game.BoardUtils;

public class HardAI extends BoardValuesAI {

	@Override
	protected void assignBoardValues(Board board) {
		// handle the current player token
		for(int n = 1; n <= KiKStarter.IN_ROW_TO_WIN; n++) {			
			Collection<Dimension> res = BoardUtils.findNinRowEndings(board, getPlayerToken(), n);
			int addVal = (int)Math.pow(10, n);
			for(Dimension d : res) {
				// Scores accumulate; e.g. a field ending its own 2-run and an opponent 3-run gets
				// 100 + 1000 = 1100.
				vb.addValue(d.width, d.height, addVal);
			}
		}
				
		// handle the enemy
		for(int n = 1; n <= KiKStarter.IN_ROW_TO_WIN; n++) { // block all enemies
			
			Collection<Dimension> res = BoardUtils.findNinRowEndings(board, getOtherPlayerToken(), n);
			int addVal = (int)Math.pow(10, n);
			for(Dimension d : res) {
				vb.addValue(d.width, d.height, addVal);
			}
		}
	}
	
}
