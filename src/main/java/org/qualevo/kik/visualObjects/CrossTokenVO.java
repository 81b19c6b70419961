package org.qualevo.kik.visualObjects;

import java.awt.Graphics2D;

import org.qualevo.kik.Settings;

/**
 * Visualization of cross token on the board
 *
 */
public class CrossTokenVO extends TokenVO {

	/**
	 * Initializes this instance
	 * @param col x pos on board
	 * @param row y pos on board
	 */
	public CrossTokenVO(int col, int row) {
		super(col, row);
	}

	@Override
	public void drawVisualization(Graphics2D g2d, int animNo, double scale) {
		g2d.setColor(Settings.CROSS_COLOR);
		sk.switchToThisStroke(g2d);
		// Two diagonals of the 25x25 square starting at (x, y) form the cross inside the 30 pixel
		// cell.
		g2d.drawLine(x, y, x + Settings.TOKEN_SIZE, y + Settings.TOKEN_SIZE);
		g2d.drawLine(x, y + Settings.TOKEN_SIZE, x + Settings.TOKEN_SIZE, y);
		sk.switchToOrgStroke(g2d);
	}
}
