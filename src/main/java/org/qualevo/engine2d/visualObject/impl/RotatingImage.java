package org.qualevo.engine2d.visualObject.impl;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import org.qualevo.engine2d.image.ImageStore;
import org.qualevo.engine2d.misc.RectVisibleChecker;

public class RotatingImage implements RotatingImageVO {

	/**
	 * Set by both constructors through setImage.
	 */
	protected ImageStore.ImageInfo imageInfo;
	protected BufferedImage scaledImage;
	
	protected double x, y;

	protected double facingx, facingy;

	/**
	 * Stored image pixels after setImage, not on-screen size.
	 */
	protected int width, height;
	
	/**
	 * Absolute bounding box aligned to plane axes.
	 */
	protected Rectangle bounds = new Rectangle();
	
	/**
	 * Top-left offset that centers the image on the rotation origin.
	 */
	protected int drawxcoord, drawycoord;
	
	public RotatingImage(ImageStore.ImageInfo imageInfo, double x, double y) {
		super();
		this.x = x;
		this.y = y;
		setImage(imageInfo);
		updateBounds();
	}
	
	public RotatingImage(ImageStore.ImageInfo imageInfo) {
		super();
		setImage(imageInfo);
	}

	@Override
	public void setImage(ImageStore.ImageInfo imageInfo) {
		
		width = imageInfo.getSizex();
		height = imageInfo.getSizey();		
		
		this.imageInfo = imageInfo;
		
		scaledImage = ImageStore.getImage(imageInfo);
		
		// Order matters: the offset uses the declared width before width is replaced by the stored
		// image width.
		calculateDrawCenterCoords(); //uses width from image info, before it is replaced below
		
		width = scaledImage.getWidth();
		height = scaledImage.getHeight();
				
		// Stored images are SCALED_STORE times larger; bounds are in screen units.
		bounds.width = width / ImageStore.SCALED_STORE;
		bounds.height = height / ImageStore.SCALED_STORE;
		
	}

	protected void calculateDrawCenterCoords() {
		// Scaled images multiply by SCALED_STORE, e.g. width 32 and SCALED_STORE 2 give -32. The
		// height is that of the stored image, since the info may leave it at -1.
		drawxcoord = -width * (imageInfo.isScaled() ? ImageStore.SCALED_STORE : 1)/ 2;
		drawycoord = -scaledImage.getHeight() / 2;
	}

	double angle = 0;
	
	AffineTransform orgTransform;
	AffineTransform modTransform;
	
	@Override
	public void setFacingPoint(double facingx, double facingy) {
		
		this.facingx = facingx;
		this.facingy = facingy;
		
		calculateAngle();
		
	}
	
	protected void calculateAngle() {
		// atan2 of (dx, dy) measures from the downward y axis, matching screen rotation.
		angle = Math.atan2(x - facingx, facingy - y);
		updateBounds();
	}
	
	
	/**
	 * Calculate approximated axis-aligned bounding box of the rotated image,
	 * centered at x and y.
	 */
	protected void updateBounds() {
		// Rotated rectangle's axis-aligned extent, e.g. a 40x20 box at 90 degrees becomes 20x40.
		int curWidth = (int)(
				Math.abs(Math.cos(angle) * width) + Math.abs(Math.sin(angle) * height)
				) / ImageStore.SCALED_STORE;
		int curHeight = (int)(
				Math.abs(Math.sin(angle) * width) + Math.abs(Math.cos(angle) * height)
				) / ImageStore.SCALED_STORE;
		
		bounds.x = (int)(x - curWidth / 2);
		bounds.y = (int)(y - curHeight / 2);
		bounds.width = curWidth;
		bounds.height = curHeight;
	}	

	@Override
	public final boolean contains(int x, int y) {

		// Tests the centered bounds of what is drawn.
		return bounds.contains(x, y);
		
	}
	
	@Override
	public void drawVisualization(Graphics2D g2d, int animNo, double currentGlobalScale) {
		
		// Cached for transformPoint, which runs outside drawing.
		prevG2dScale = currentGlobalScale;
	
		orgTransform = g2d.getTransform();
				
		double[] tr = new double[6];
		orgTransform.getMatrix(tr);
		
		AffineTransform tmpTransform = new AffineTransform(tr);		
		// Rotate before rescaling so rotation happens around the object's own origin.
		tmpTransform.rotate(angle);
		
		// Divides out SCALED_STORE and puts the origin at x, y times the global scale, replacing
		// the rotated translation.
		tmpTransform.setTransform(
				tmpTransform.getScaleX() / ImageStore.SCALED_STORE, 
				tmpTransform.getShearY() / ImageStore.SCALED_STORE, 
				tmpTransform.getShearX() / ImageStore.SCALED_STORE, 
				tmpTransform.getScaleY() / ImageStore.SCALED_STORE, 
				tr[4] + x * currentGlobalScale,
				tr[5] + y * currentGlobalScale);
		
		g2d.setTransform(tmpTransform); 
		
		this.modTransform = tmpTransform;
		
		drawImage(g2d, animNo);
				
		g2d.setTransform(orgTransform);
		
	}
	
	/**
	 * Cache global scale, passed in {@link #drawVisualization(Graphics2D, int, double)}. The
	 * cache is used in {@link #transformPoint(java.awt.geom.Point2D.Double, java.awt.geom.Point2D.Double)}
	 */
	double prevG2dScale = 1.0;
	
	/**
	 * Applies the latest draw transform's delta to the point, divided by the cached global scale.
	 */
	public void transformPoint(Point2D.Double pointSrc, Point2D.Double pointDst) {
		// Needs one draw first; modTransform is null before that.
		modTransform.deltaTransform(pointSrc, pointDst);
		// Delta transform ignores translation, so only direction and scale carry over.
		pointDst.x /= prevG2dScale;
		pointDst.y /= prevG2dScale;
	}	
	
	@SuppressWarnings("unused")
	protected void drawImage(Graphics2D g2d, int animNo) {
		g2d.drawImage(scaledImage, drawxcoord, drawycoord, null);
	}
		
	@Override
	public final boolean isVisible(int modx, int mody, int xsize,
			int ysize) {
		
		return RectVisibleChecker.isVisible(bounds, modx, mody, xsize, ysize);
	}

	public void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
		// Bounds follow position here, as in setX and setY.
		updateBounds();
	}

	/**
	 * Getter for angle.
	 * @return Result from latest call to 
	 * {@link #setFacingPoint(double, double)}
	 */
	public final double getAngle() {
		return angle;
	}
	
	/**
	 * Getter for current image height.
	 * @return Current image height.
	 * May vary after calling setImage(ImageStore.ImageInfo)
	 */
	public final int getHeight() {
		return height;
	}

	/**
	 * Absolute from latest call of 
	 * {@link #updateBounds()}
	 * @return Box bounds
	 */
	public final Rectangle getBounds() {
		return bounds;
	}

	/**
	 * Getter for X position
	 * @return Current X position
	 */
	public final double getX() {
		return x;
	}

	/**
	 * Getter for Y position
	 * @return Current Y position
	 */
	public final double getY() {
		return y;
	}
	
	public final void setX(double x) {
		this.x = x;
		updateBounds();
	}
	
	public final void setY(double y) {
		this.y = y;
		updateBounds();
	}

	
}
