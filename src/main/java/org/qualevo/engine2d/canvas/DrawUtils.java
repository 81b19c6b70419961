/*
 * Draws text that may span several lines, splitting it on newlines and placing each line
 * vertically relative to y by the chosen anchor, which defaults to MIDDLE.
 */
package org.qualevo.engine2d.canvas;

import java.awt.Graphics;
import java.awt.Graphics2D;

public class DrawUtils {
	
	public enum DrawStringPosition{ TOP, MIDDLE, BOTTOM };

	public static void drawString( Graphics g, String str, double x, double y, float fontSize ) {
		drawString( g, str, x, y, fontSize, DrawStringPosition.MIDDLE );
	}
	
	public static void drawString( Graphics g, String str, double x, double y, float fontSize, DrawStringPosition position ) {
		String[] s = str.split("\n");

		for (int n = 0; n < s.length; n++) {
			float my = 0;
			switch (position) {
			case TOP:
				// The last line's baseline sits 2 px above y and earlier lines stack upward; with
				// 3 lines, size 10 and y 100, the baselines are 78, 88 and 98.
				my = (float) (y - ((s.length - 1 - n) * fontSize + 2));
				break;
			default:
			case MIDDLE:
				// Lines are centred on y: with 3 lines the offsets are -0.5, 0.5 and 1.5 font
				// sizes, and with 2 lines 0 and 1.
				my = (float) (y + (n - (s.length - 1) / 2.0 + 0.5) * fontSize);
				break;
			case BOTTOM:
				// The first line sits one font size plus 2 px below y; with the same numbers, the
				// baselines are 112, 122 and 132.
				my = (float) (y + ((n + 1) * fontSize + 2) );
				break;
			}

			// Only Graphics2D takes float positions; the plain Graphics path truncates them to
			// int.
			if (g instanceof Graphics2D)
				((Graphics2D) g).drawString(s[n], (float) x, my);
			else
				g.drawString(s[n], (int) x, (int) my);
		}
	}
	
}
