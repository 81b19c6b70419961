package org.qualevo.engine2d.visualObject.impl;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import org.qualevo.engine2d.visualObject.PrioritizedVisualObject;
import org.qualevo.engine2d.visualObject.VisibilitySpecifier;

/**
 * Prioritized visual object drawn in a coordinate system translated by its
 * base coordinates (xmod, ymod), scaled by the current global scale.
 * Visibility is decided by a {@link VisibilitySpecifier}; by default the object
 * is always visible.
 */
public abstract class RelocatedPVO implements PrioritizedVisualObject {

	/**
	 * Specifier that always reports visible.
	 */
	class TrueVisibilitySpecifier implements VisibilitySpecifier {
		@Override
		public boolean isVisible() {
			return true;
		}
	}

	/**
	 * Base position in unscaled drawn space; multiplied by scale when applied.
	 */
	protected  double xmod, ymod;
	/**
	 * Null until first drawn; RelocatedRectangularPVO uses it as a drawn-yet flag.
	 */
	protected AffineTransform modTransform;	
		
	/**
	 * Store base coordinates.
	 * @param x Base X (in drawn space)
	 * @param y Base Y (in drawn space)
	 * @param width Width - left unused
	 * @param height Height - left unused
	 */
	protected RelocatedPVO(double x, double y, double width, double height) {
		// Width and height are accepted but not kept here.
		super();
		
		xmod = x;
		ymod = y;
	}
	
	protected RelocatedPVO(Rectangle rect) {
		xmod = rect.x;
		ymod = rect.y;		
	}

	@Override
	public final void drawVisualization(Graphics2D g2d, int animNo, double scale) {

		//get base transform and shift its translation by the base coordinates
		AffineTransform orgTransform = g2d.getTransform();
		double[] tr = new double[6];
		orgTransform.getMatrix(tr);
		// only the translation elements are modified
		tr[4] += xmod * scale;
		// Adding to translation only keeps the existing scale and rotation, e.g. xmod 10 at scale
		// 2 shifts by 20.
		tr[5] += ymod * scale;
		
		// Kept in a field so the latest draw transform stays reachable.
		modTransform = new AffineTransform(tr);
		
		//set custom matrix for drawVisualizationRelative method
		g2d.setTransform(modTransform);
		drawVisualizationRelative(g2d, animNo, scale);
		//put back base matrix
		g2d.setTransform(orgTransform);
	}
	
	/**
	 * Draw VisualObject relatively to position externally
	 * defined by AffineTransform set by g2d.
	 * @param g2d {@link Graphics2D} to be drawn on
	 * @param animNo Approximation of animation number for animation purposes
	 * @param currentGlobalScale current global scale
	 */
	abstract protected void drawVisualizationRelative(Graphics2D g2d, int animNo, double currentGlobalScale);
	
	@Override
	public boolean isVisible(int modx, int mody, int xsize, int ysize) {
		// Frame arguments are ignored; visibility rests solely on the specifier.
		return getVisibility().isVisible();
	}

	/**
	 * Check if this VisualObject is visible by given
	 * VisibilitySpecifier
	 * @return True if object should be visible
	 */
	public boolean isVisible() {
		return getVisibility().isVisible();
	}

	/**
	 * One shared instance; getVisibility returns it unless overridden.
	 */
	private final TrueVisibilitySpecifier vs = new TrueVisibilitySpecifier();

	/**
	 * Hook method, changes the visibility rules of this
	 * VisualObject when overridden.
	 * @return VisibilitySpecifier that always reports visible
	 */
	protected VisibilitySpecifier getVisibility() {
		return vs;
	}

}
