package org.qualevo.engine2d.visualObject.impl;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Deals with rectangular shapes.
 *
 */
public abstract class RelocatedRectangularPVO extends RelocatedPVO {

	protected double width, height;
	protected Rectangle2D bounds;
	
	/**
	 * Super. Initialize width & height (only)
	 * @param x Base X
	 * @param y Base Y
	 * @param width Desired width
	 * @param height Desired height
	 */
	protected RelocatedRectangularPVO(double x, double y, double width,
			double height) {
		super(x, y, width, height);

		this.width = width;
		this.height = height;
		
		buildBounds();
	}
	
	protected RelocatedRectangularPVO(Rectangle rect) {
		super(rect);
		
		this.width = rect.width;
		this.height = rect.height;		
		
		buildBounds();
	}

	/**
	 * Package private; unscaled rectangle from base position and size.
	 */
	void buildBounds() {
		bounds = new Rectangle2D.Double(xmod, ymod, width, height);		
	}


	/**
	 * Contains check against bounds; false until first drawn or when not visible.
	 */
	@Override
	public boolean contains(int x, int y) {
		
		// Hidden objects never report a hit.
		if (isVisible() == false)
			return false;
		
		// No transform means never drawn, so hits are refused until the first draw.
		if (modTransform != null) 
		{
			
            // Tested in unscaled coordinates; the draw scale is not applied.
            return bounds.contains(x, y);
		}
		return false;
	}	

	/**
	 * @see #width
	 * @return width parameter to constructor
	 */
	public final double getWidth() {
		return width;
	}

	/**
	 * @see #height
	 * @return height parameter to constructor
	 */
	public final double getHeight() {
		return height;
	}
	
	/**
	 * Retrieve bounds used by contains method.
	 * @return Bounds built from base coordinates and size
	 */
	public final Shape getBounds() {
		return bounds;
	}

	
}
