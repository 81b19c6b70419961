package org.qualevo.engine2d.visualObject.impl;

import java.awt.Graphics2D;
import java.awt.Image;

import org.qualevo.engine2d.image.ImageStore;

/**
 * Overrides {@link RotatingImage}, provides animation like multi frame images.
 *
 * Carefully observe the following:
 * 1) frames should be arranged vertically
 * 2) animSpan is counted in drawn frames, so it should have regard for the level of fps.
 *
 */
public class AnimatedRotatingImage extends RotatingImage {

	/**
	 * Draw calls per frame advance; a frame changes after animSpan + 1 draws, since the counter
	 * must exceed it.
	 */
	int animSpan = 10;
	
	int currentAnimSpan;
	int prevAnimNo;
	
	int curFrame;
	int frames;
	
	public AnimatedRotatingImage(ImageStore.ImageInfo imageInfo) {
		super(imageInfo);
		// Frames are square with the image width, so height / width gives the count, e.g. 64 wide
		// by 256 tall is 4 frames.
		if (imageInfo.getSizey() > 0) //if defined use it
			frames = imageInfo.getSizey() / imageInfo.getSizex();
		else //otherwise derive frame count from the image itself
		{
			Image im = ImageStore.getImage(imageInfo);
			frames = im.getHeight(null)/im.getWidth(null); 
		}	
		// Width is kept in stored pixels, the source size times SCALED_STORE.
		width = imageInfo.getSizex() * ImageStore.SCALED_STORE;
		// One frame is square, so the bounds are those of one frame, not of the whole strip.
		height = width;
		updateBounds();
		System.out.println("frames: " + frames + ", width: " + width);
	}
	
	
	
	@Override
	protected void drawImage(Graphics2D g2d, int animNo) {
		
		// Counted per draw, not per time, so animation speed follows the frame rate.
		currentAnimSpan++;
		if (currentAnimSpan > animSpan)
		{
			currentAnimSpan = 0;
			curFrame++;
			if (curFrame >= frames)
				curFrame = 0;
		}
		
		// Destination half size in stored pixels; the transform set in drawVisualization divides
		// it by SCALED_STORE.
		int imWidth = width / 2;

		g2d.drawImage(scaledImage, 
				-(imWidth), -(imWidth),
				 (imWidth),  (imWidth),
				0, curFrame * width, width, (curFrame + 1) * width, null);
	}
	
	/**
	 * AnimSpan getter.
	 * @return AnimSpan in frames
	 */
	public final int getAnimSpan() {
		return animSpan;
	}

	/**
	 * AnimSpan setter. In frames, see class doc.
	 * @param animSpan New anim span
	 */
	public final void setAnimSpan(int animSpan) {
		this.animSpan = animSpan;
	}

}
