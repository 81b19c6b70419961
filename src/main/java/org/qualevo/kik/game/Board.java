/*
 * Holds a grid of tokens indexed [x][y] and records each accepted placement in a move tracker,
 * which answers the move-history queries. Unset cells are null internally but read as EMPTY, and
 * coordinates off the grid read as INVALID. Placements go through place, which checks canPlace
 * before writing.
 */
package org.qualevo.kik.game;

import java.awt.Dimension;
import java.util.List;

import org.qualevo.kik.Settings;

public class Board implements Cloneable {

    Token[][] board;
    int width;
    int height;
    MoveTracker moveTracker;

    public Board() {
        this(Settings.BOARD_SIZE.width, Settings.BOARD_SIZE.height);
    }

    public Board(int width, int height) {
        this.width = width;
        this.height = height;
        rebuildBoard();
        rebuildMoveHistory();
    }

    private void rebuildBoard() {
        board = new Token[width][height];
    }

    private void rebuildMoveHistory() {
        moveTracker = new MoveTracker();
    }

    public Token getValue(int x, int y) {
        if (x < 0 || x >= width || y < 0 || y >= height) {
            return Token.INVALID;
        } else {
            // Null and a stored EMPTY both come out as EMPTY, so callers never see null.
            return board[x][y] == null ? Token.EMPTY : board[x][y];
        }
    }

    public boolean canPlace(int x, int y) {
        if (x < 0 || x >= width || y < 0 || y >= height) {
            return false;
        }
        // A cell is free when it is null or holds EMPTY; any other stored token blocks placement.
        if (board[x][y] != Token.EMPTY && board[x][y] != null) {
            return false;
        }
        return true;
    }

    public void place(int x, int y, Token value) {
        if (canPlace(x, y)) {
            // The grid and the move history are updated together only on success; a rejected move
            // throws and changes neither.
            board[x][y] = value;
            moveTracker.addMove(x, y, value);
        } else {
            throw new CanNotPlaceMarkException("Can not place " + value + " at " + x + "," + y);
        }
    }

    public List<Dimension> getAllMoves(Token val) {
        return moveTracker.getAllMoves(val);
    }

    public Dimension getLastMove(Token val) {
        return moveTracker.getLastMove(val);
    }

    @Override
    public Board clone() {
        // Only the grid cells are copied, into a newly built board that constructs its own move
        // tracker.
        Board b = new Board(width, height);
        for (int w = 0; w < width; w++) {
            for (int h = 0; h < height; h++) {
                b.board[w][h] = board[w][h];
            }
        }
        return b;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints rows by y and columns by x, one line per row, each token through its own string
        // form.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sb.append(getValue(x, y));
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    public final int getHeight() {
		return height;
	}

	public int getWidth() {
        return width;
    }
}
