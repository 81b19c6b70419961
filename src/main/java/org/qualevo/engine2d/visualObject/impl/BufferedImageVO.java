package org.qualevo.engine2d.visualObject.impl;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.qualevo.engine2d.misc.RectVisibleChecker;
import org.qualevo.engine2d.visualObject.VisualObject;

/**
 * Simple {@link VisualObject} wrapper for {@link BufferedImage}, suitable for
 * initial demo projects.
 * If {@link BufferedImage} is not sized correctly engine-vise (x or y peeks out of graphics),
 * use {@link RelocatedPVO} / {@link RelocatedRectangularPVO} instead and provide
 * sub - start point coordinates and size (see doc of this class).
 * Avoids any 2D transformations.
 *
 */
public class BufferedImageVO implements VisualObject {
	
	/**
	 * Fields are protected so subclasses can draw from image, x and y directly.
	 */
	protected BufferedImage image;
	protected int x, y;
	
	int imageWidth;
	int imageHeight;
	Rectangle boundRect;
	
	public BufferedImageVO(BufferedImage image, int x, int y) {
		super();
		this.x = x;
		this.y = y;
		this.image = image;
		updateImageData();
	}
	
	public BufferedImageVO(BufferedImage image) {
		super();
		this.image = image;
		updateImageData();
	}
	
	/**
	 * Leaves image and boundRect null; contains and isVisible need setImage first.
	 */
	public BufferedImageVO() {
	}

	public final void setImage(BufferedImage image) {
		this.image = image;
		updateImageData();
	}
	
	public final BufferedImage getImage() {
		return image;
	}
	
	/**
	 * Image must not be null here; sizes are cached before bounds are rebuilt, since buildBounds
	 * reads them.
	 */
	private void updateImageData() {
		imageWidth = image.getWidth();
		imageHeight = image.getHeight();
		// Overridable, so subclasses may keep their own bounds or none.
		buildBounds();
	}
	
	protected void buildBounds() {
		boundRect = new Rectangle(
				x,
				y,				
				imageWidth,
				imageHeight);		
	}

	@Override
	public boolean contains(int x, int y) {
		return boundRect.contains(x, y);
	}

	@Override
	public void drawVisualization(Graphics2D g2d, int animNo, double scale) {
		// Draws at x, y in the current transform, top-left aligned.
		g2d.drawImage(image, x, y, null);
	}

	@Override
	public boolean isVisible(int modx, int mody, int xsize, int ysize) {
		return RectVisibleChecker.isVisible(boundRect, modx, mody, xsize, ysize);
	}
	
	/**
	 * Get x coord
	 * @return X coordinate
	 */
	public final int getX() {
		return x;
	}
	
	/**
	 * Set x coord
	 * @param x New x coord
	 */
	public final void setX(int x) {
		this.x = x;
		// Bounds follow every position change so hit tests and visibility stay current.
		buildBounds();
	}

	/**
	 * Get y coord
	 * @return Y coordinate
	 */
	public final int getY() {
		return y;
	}
	
	/**
	 * Set y coord
	 * @param y New y coord
	 */
	public final void setY(int y) {
		this.y = y;
		buildBounds();
	}

}
