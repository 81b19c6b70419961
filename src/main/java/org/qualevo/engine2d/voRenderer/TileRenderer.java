/*
 * Renders a tile manager's tiles by reloading them into a private offscreen renderer before every
 * render call, so each image reflects the manager's current tiles.
 */
package org.qualevo.engine2d.voRenderer;

import java.awt.image.BufferedImage;

import org.qualevo.engine2d.tile.TileManager;

public class TileRenderer implements VORenderer {
	
	OffscreenVORenderer ovor;
	TileManager tileManager;
	
	public TileRenderer( TileManager tileManager, int imageWidth, int imageHeight ) {
		ovor = new OffscreenVORenderer( imageWidth, imageHeight );
		setTileManager( tileManager );
	}

	public void setTileManager( TileManager tileManager )
	{
		this.tileManager = tileManager;
	}
	
	@Override
	public BufferedImage render() {
		reloadVisualObjects();
		return ovor.render();
	}
	
	private void reloadVisualObjects()
	{
		// Clearing first keeps tiles from piling up across frames, since every call adds the full
		// tile set again.
		ovor.clearVisualObjects();
		ovor.addVisualObjects( tileManager.getTiles() );
	}

	@Override
	public BufferedImage render(int animNo) {
		reloadVisualObjects();
		return ovor.render( animNo );
	}
	
	
}
