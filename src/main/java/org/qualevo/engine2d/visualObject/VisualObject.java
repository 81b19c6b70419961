package org.qualevo.engine2d.visualObject;

import java.awt.Graphics2D;

/**
 * Provides a visual object's view to game engine.
 * @see VisualObjectParent
 */
public interface VisualObject {

	/**
	 * Specify how the object should be visualized using graphics object provided by the engine.
	 * Method to draw the object (view). It will be called by the engine for every frame.
	 * Try to make the method fast to achieve good or even acceptable fps.
	 * @param g2d g2d passed by the engine
	 * @param animNo Caller may provide rough estimation of draw count to apply it in custom effects
	 * @param currentGlobalScale Current global canvas scale
	 */
	void drawVisualization(Graphics2D g2d, int animNo, double currentGlobalScale);

	/**
	 * Specify if view of the item contains given point.
	 * Use absolute coordinates relative to draw start point.
	 * @param x X coord of point to be checked
	 * @param y Y coord of point to be checked
	 * @return True if point is 'on' this object view
	 */
	boolean contains(int x, int y);
	
	/**
	 * Check whether the object lies within the draw frame.
	 * 
	 * @param absx Absolute X coord relative to start point of this visual object base drawing.
	 * @param absy Absolute Y coord relative to start point of this visual object base drawing.
	 * @param xsize Draw frame X size
	 * @param ysize Draw frame Y size
	 * @return Visibility. If this method returns false, the object should not be drawn.
	 */
	boolean isVisible(int absx, int absy, int xsize, int ysize);

}
