package org.qualevo.engine2d.visualObject.impl;

import org.qualevo.engine2d.image.ImageStore;
import org.qualevo.engine2d.visualObject.VisualObject;

/**
 * Wrapper for an image as a {@link VisualObject} providing
 * drawing to coordinates and contains (point) checking as well.
 * Drawing is done with rotation set by {@link #setFacingPoint(double, double)}
 *
 */
public interface RotatingImageVO extends VisualObject {
	
	/**
	 * Sets image to be drawn.
	 * @param imageInfo Image to set for this VisualObject
	 */
	void setImage(ImageStore.ImageInfo imageInfo);

	/**
	 * Defines the point, rotation should face to, in absolute coords.
	 * @param facingx X coord
	 * @param facingy Y coord
	 */
	void setFacingPoint(double facingx, double facingy);

}
