package org.qualevo.engine2d.tile.eltImpl;

import java.awt.Graphics2D;

import org.qualevo.engine2d.image.ImageStore;
import org.qualevo.engine2d.tile.TileElt;
import org.qualevo.engine2d.visualObject.impl.BufferedImageVO;

/**
 * Wrapper for BufferedImage and TileElt. Serves as number of objects base class.
 * @see TileElt
 */
public class ImageTileElt extends BufferedImageVO implements TileElt {

	/**
	 * Image handle from the store; set only by the path constructor, stays null after the
	 * no-argument one.
	 */
	ImageStore.ImageInfo ii;
	String imagePath;
	
	/**
	 * Leaves image null; setImage must be called before drawing, since drawSelf reads image
	 * directly.
	 */
	public ImageTileElt()
	{
		
	}
	
	public ImageTileElt(String imagePath) {
		super();
		this.imagePath = imagePath;
		// The image is registered in the store first, then fetched through the returned info, so
		// the stored copy is the one drawn.
		ii = ImageStore.storeImage(imagePath);
		setImage(ImageStore.getImage(ii));
	}
	
	/**
	 * Draws the tile's part of the image; x and y are used to locate the
	 * source region, no translate is applied to the graphics.
	 */
	@Override
	public void drawSelf(Graphics2D g2d, int animNo, double scale, int tileWidth, int tileHeight) {
		// Source offset multiplies by the tile size and adds one pixel per index, e.g.
		// tileWidth 32, x 2 gives 66.
		int startx = (tileWidth * x) + x;
		int starty = (tileHeight * y) + y;
		g2d.drawImage(image, 0, 0, tileWidth, tileHeight,
				startx, starty, 
				startx + tileWidth, starty + tileHeight, 
				null);		
	}
	
	/**
	 * Class does not support visibility checking, use directly from drawSelf.
	 */	
	@Override
	public boolean isVisible(int modx, int mody, int xsize, int ysize) {
		// Tiles are drawn through drawSelf only, so the frame-based visibility check is never
		// offered.
		throw new UnsupportedOperationException();
	}

	/**
	 * Tile elements are drawn with priority 0.
	 */
	@Override
	public int getDrawPriority() {
		return 0;
	}
	
	/**
	 * Overridden empty because the base constructor path calls buildBounds through setImage; tiles
	 * keep no boundRect.
	 */
	@Override
	protected void buildBounds() {
		// tiles keep no bounds
	}
	
	/**
	 * Should not be used at all, present because of interface (override for TileElt).
	 * Class does not support visibility checking, use directly from drawSelf.
	 */
	public boolean contains(int x, int y) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see #contains
	 */
	@Override
	public void drawVisualization(Graphics2D g2d, int animNo, double scale) {
		throw new UnsupportedOperationException();
	}	
	
	/**
	 * Get path of backed image
	 * @return Path of image used to create this instance
	 */
	public final String getImagePath() {
		return imagePath;
	}
	
}
