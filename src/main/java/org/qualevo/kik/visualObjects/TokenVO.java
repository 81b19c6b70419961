package org.qualevo.kik.visualObjects;

import java.awt.BasicStroke;
import java.awt.Stroke;

import org.qualevo.engine2d.misc.StrokeKeeper;
import org.qualevo.engine2d.visualObject.PrioritizedVisualObject;
import org.qualevo.kik.Settings;
import org.qualevo.kik.game.Token;

/**
 * Visualization of player token on the board
 *
 */
public abstract class TokenVO implements PrioritizedVisualObject {

	int x;

	int y;

	/**
	 * Each token keeps its own 4 pixel round stroke, and StrokeKeeper swaps it in while drawing
	 * and puts the previous stroke back afterwards.
	 */
	Stroke stroke = new BasicStroke(Settings.TOKEN_STROKE_WIDTH, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	StrokeKeeper sk = new StrokeKeeper(stroke);

	/**
	 * Initializes this instance
	 * @param col x pos on board
	 * @param row y pos on board
	 */
	public TokenVO(int col, int row) {
		// Cell to pixel is the reverse of PlayerClickController's mapping, for example column 2
		// gives 2*30+5 = 65.
		x = col * 30 + Settings.BOARD_BORDER_WIDTH;
		y = row * 30 + Settings.BOARD_BORDER_WIDTH;
	}

	@Override
	public int getDrawPriority() {
		return DrawPriorities.TOKEN.priority;
	}

	/**
	 * Token visualization is not clickable
	 */
	@Override
	public boolean contains(int x, int y) {
		return false;
	}

	/**
	 * Token visualization is visible always
	 */
	@Override
	public boolean isVisible(int modx, int mody, int xsize, int ysize) {
		return true;
	}

	/**
	 * Routing method, returns proper instance of token visualization
	 * @param x
	 * @param y
	 * @param token
	 * @return cross or circle instance based on token enum value
	 */
	public static TokenVO getToken(int x, int y, Token token) {
		// For any token other than CIRCLE or CROSS this returns null, and callers must handle
		// that.
		if (token == Token.CIRCLE) {
			return new CircleTokenVO(x, y);
		} else if (token == Token.CROSS) {
			return new CrossTokenVO(x, y);
		} else {
			return null;
		}
	}
}
