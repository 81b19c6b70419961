package org.qualevo.engine2d.visualObject.impl;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.qualevo.engine2d.image.ImageStore;

/**
 * MultiFrame handling {@link ImageVO} implementation - assumes frames are square,
 * have the image's width and are arranged vertically.
 *
 */
public class MultiFrameImageVO extends ImageVO {

	/**
	 * Index of the square frame drawn, counted from the top.
	 */
	int frame = 0;
	
	/**
	 * Constructs a multi-frame image.
	 * @param ii ImageInfo of image
	 * @param x X coord
	 * @param y Y coord
	 */
	public MultiFrameImageVO(ImageStore.ImageInfo ii, int x, int y) {
		super(ii, x, y);
	}

	/**
	 * Constructs a multi-frame image.
	 * @param ii ImageInfo of image
	 */	
	public MultiFrameImageVO(ImageStore.ImageInfo ii) {
		super(ii);
	}

	/**
	 * Get frame to be displayed.
	 * @return Frame number
	 */
	public final int getFrame() {
		return frame;
	}

	/**
	 * Set frame to be displayed. Caller should make sure the frame on given
	 * number exists and is square.
	 * @param frame Number of frame
	 */
	public final void setFrame(int frame) {
		this.frame = frame;
	}
	
	@Override
	protected void buildBounds() {
		
		// called from the super constructor before ii is assigned; bounds are rebuilt once it is set
		if (ii == null)
			return;
		// Scaled images are stored SCALED_STORE times larger; halving the unscaled width gives the
		// on-screen half size.
		int halfWidth = (ii.isScaled() ? imageWidth / ImageStore.SCALED_STORE : imageWidth) / 2;
		// Square bounds from the width alone, ignoring the strip height.
		boundRect = new Rectangle(x - halfWidth, y - halfWidth, halfWidth*2, halfWidth*2);		
	}
	
	@Override
	public void drawVisualization(Graphics2D g2d, int animNo, double currentGlobalScale) {
		
		// Destination uses unscaled size while the source uses stored pixels, so scaled images are
		// drawn reduced.
		int halfWidth = (ii.isScaled() ? imageWidth / ImageStore.SCALED_STORE : imageWidth) / 2;
		
		g2d.drawImage(image, 
				-halfWidth + x, -halfWidth + y,
				+halfWidth + x, +halfWidth + y,
				0, frame * imageWidth, 
				imageWidth, (frame + 1) * imageWidth, null);		
	}

}
