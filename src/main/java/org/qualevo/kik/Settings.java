/*
 * Fixed game and layout constants, with pixel sizes derived from the cell grid.
 */
package org.qualevo.kik;

import java.awt.Color;
import java.awt.Dimension;

public class Settings {
    /**
     * Grid in cells; Board's default constructor uses it too.
     */
    public static final Dimension BOARD_SIZE = new Dimension(20, 20);
    public static final int BOARD_BORDER_WIDTH = 5;
    public static final int TOKEN_SIZE = 25;
    public static final int TOKEN_STROKE_WIDTH = 4;
    public static final int TOKEN_PADDING = 5;
    public static final int BOTTOM_PANEL_HEIGHT = 0;
    /**
     * Cells plus the gaps between them, minus the trailing gap, plus a border on both sides: 20 *
     * (25 + 5) - 5 + 5 * 2 = 605 pixels.
     */
    public static final int BOARD_WIDTH = (BOARD_SIZE.width * (TOKEN_SIZE + TOKEN_PADDING)) - TOKEN_PADDING + (BOARD_BORDER_WIDTH * 2);
    public static final int BOARD_HEIGHT = (BOARD_SIZE.height * (TOKEN_SIZE + TOKEN_PADDING)) - TOKEN_PADDING + (BOARD_BORDER_WIDTH * 2);
    public static final int GUI_WIDTH = BOARD_WIDTH;
    /**
     * Equals BOARD_HEIGHT, 605 pixels, while the bottom panel height is 0.
     */
    public static final int GUI_HEIGHT = BOARD_HEIGHT + BOTTOM_PANEL_HEIGHT;
    public static final Color BG_COLOR = Color.BLACK;
    public static final Color CROSS_COLOR = Color.BLUE;
    public static final Color CIRCLE_COLOR = Color.GREEN;
}
