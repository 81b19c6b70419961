/*
 * Contract for content that paints itself into a given rectangle, optionally highlighted under the
 * mouse.
 */
package org.qualevo.engine2d.visualObject.impl.gui.eltContent;

import java.awt.Graphics2D;

public interface IContent {
	
	public abstract void drawSelf( Graphics2D g, double x, double y, double width, double height, boolean mouseOver );

}
