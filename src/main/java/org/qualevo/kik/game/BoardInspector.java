/*
 * Maps a board to a game result.
 */
package org.qualevo.kik.game;

import org.qualevo.kik.KiKStarter;

/**
 * Determines the state of a game from the board.
 *
 */
public class BoardInspector {

    /**
     * Circle is checked first, so a board holding winning runs for both reports a circle victory;
     * a draw means no free cell remains, not that no line can still be completed.
     */
    GameResult inspect(Board board) {
        if (BoardUtils.isVictorious(board, Token.CIRCLE, KiKStarter.IN_ROW_TO_WIN)) {
            return GameResult.VICTORY_CIRCLE;
        }
        if (BoardUtils.isVictorious(board, Token.CROSS, KiKStarter.IN_ROW_TO_WIN)) {
            return GameResult.VICTORY_CROSS;
        }
        if (!BoardUtils.canAnyoneWin(board)) {
            return GameResult.DRAW;
        }
        return GameResult.IN_PROGRESS;
    }
}
