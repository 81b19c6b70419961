/*
 * Draws one tile cell of a shared image turned by a quarter-turn multiple. drawSelf copies the
 * graphics transform, rotates the copy about the cell centre, and draws the same source region as
 * ImageTileElt through it. It then restores the original transform through the TransformKeeper.
 * setAngle must be called before drawing.
 */
package org.qualevo.engine2d.tile.eltImpl;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import org.qualevo.engine2d.misc.TransformKeeper;

/**
 * TileElt that displays image rotated.
 * Draw performance penalty present.
 * @see ImageTileElt
 */
public class RotatedImageTileElt extends ImageTileElt {

	Rotation angle;
	
	AffineTransform thisTransform = new AffineTransform();
	TransformKeeper tk = new TransformKeeper(thisTransform);
	
	public RotatedImageTileElt()
	{
		
	}
	
	public RotatedImageTileElt(String imagePath) {
		super(imagePath);
	}

	public void drawSelf(Graphics2D g2d, int animNo, double scale, int tileWidth, int tileHeight) {
		// Reloading from the graphics on each draw keeps rotations from piling up across calls.
		thisTransform.setTransform(g2d.getTransform());
		rotateThisTransform(tileWidth, tileHeight);
		
		tk.switchToThisTransform(g2d); 
		
		int startx = (tileWidth * x) + x;
		int starty = (tileHeight * y) + y;
		g2d.drawImage(image, 0, 0, tileWidth, tileHeight,
				startx, starty, 
				startx + tileWidth, starty + tileHeight, 
				null);		
		
		tk.switchToOrgTransform(g2d);
		
	}
	
	public final void setAngle(Rotation angle) {
		this.angle = angle;
	}

	/**
	 * Turns about the tile's centre, so the turned image stays in its own cell.
	 */
	private void rotateThisTransform(int tileWidth, int tileHeight)
	{
		double theta = 0;
		// A null angle makes this switch throw; R0 matches no case and keeps theta at 0.
		switch (angle) {
			case R90:
				theta = Math.PI / 2;
				break;
			case R180:
				theta = Math.PI;
				break;
			case R270:
				theta = Math.PI + Math.PI / 2;
				break;
		}
		thisTransform.rotate(theta, tileWidth / 2.0, tileHeight / 2.0);
	}

}
