package org.qualevo.kik.visualObjects;

import java.awt.Graphics2D;

import org.qualevo.kik.Settings;

/**
 * Visualization of circle token on the board
 *
 */
public class CircleTokenVO extends TokenVO {

	/**
	 * Initializes this instance
	 * @param col x pos on board
	 * @param row y pos on board
	 */
	public CircleTokenVO(int col, int row) {
		super(col, row);
	}

	@Override
	public void drawVisualization(Graphics2D g2d, int animNo, double scale) {
		g2d.setColor(Settings.CIRCLE_COLOR);
		sk.switchToThisStroke(g2d);
		// Draws a 25x25 circle starting at the cell's top left corner from TokenVO, so it stays
		// inside the 30 pixel cell.
		g2d.drawOval(x, y, Settings.TOKEN_SIZE, Settings.TOKEN_SIZE);
		sk.switchToOrgStroke(g2d);
	}
}
