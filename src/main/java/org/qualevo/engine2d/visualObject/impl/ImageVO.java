/*
 * Wraps an ImageStore image as a visual object centred on x and y. Each image change goes through
 * setImageInfo to the inherited setImage, which calls the overridden buildBounds. Drawing, hit
 * tests and visibility tests all read the resulting boundRect.
 */
package org.qualevo.engine2d.visualObject.impl;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.qualevo.engine2d.image.ImageStore;

/**
 * Simple {@link VisualObject} wrapper for images from {@link ImageStore},
 * drawn centered at x and y.
 * By default, avoids any 2D transformations.
 * 
 * @see BufferedImageVO
 */
public class ImageVO extends BufferedImageVO {

	protected ImageStore.ImageInfo ii;
	
	public ImageVO(ImageStore.ImageInfo ii, int x, int y) {
		super();
		setIi(ii);
		this.x = x;
		this.y = y;
		// The earlier setIi built bounds while x and y were still 0, so this call rebuilds them at
		// the given position.
		setImageInfo(ii);
	}
	
	public ImageVO(ImageStore.ImageInfo ii) {
		super(ImageStore.getImage(ii));
		this.ii = ii;
		setImageInfo(ii);
	}

	public ImageVO() {
		super();
	}
	
	private void setImageInfo(ImageStore.ImageInfo imageInfo) {
		this.ii = imageInfo;
		super.setImage(ImageStore.getImage(ii));
	}
	
	
	protected void buildBounds() {
		// Centres the box on x and y, e.g. x 100 and width 40 give a left edge of 80.
		boundRect = new Rectangle(x - imageWidth/2, y - imageHeight/2, imageWidth, imageHeight);		
	}

	public boolean contains(int x, int y) {
		// After the no-argument constructor, boundRect stays null until bounds are built.
		if (boundRect == null)
			return false;
		return boundRect.contains(x, y);
	}	

	@Override
	public void drawVisualization(Graphics2D g2d, int animNo, double currentGlobalScale) {
		g2d.drawImage(image, boundRect.x, boundRect.y, null);
	}	
	
	@Override
	public boolean isVisible(int modx, int mody, int xsize, int ysize) {
		if (boundRect == null)
			return false;
		// The frame is taken as the rectangle at (-modx, -mody), xsize wide and ysize high.
		return boundRect.intersects(-modx, -mody, xsize, ysize);
	}

	public final ImageStore.ImageInfo getIi() {
		return ii;
	}

	public final void setIi(ImageStore.ImageInfo ii) {
		this.ii = ii;
		setImageInfo(ii);
	}

}
