/*
 * An image visual object placed at (x, y) that shows what a TileRenderer draws for the tile
 * manager at the given width and height. updateTile must be called to render again and replace the
 * image after tiles change. Clicked screen pixels can be mapped to tile cells.
 */
package org.qualevo.engine2d.tile;

import org.qualevo.engine2d.visualObject.impl.BufferedImageVO;
import org.qualevo.engine2d.voRenderer.TileRenderer;

public class TileScreen extends BufferedImageVO {

    protected TileManager tileManager;
    protected TileRenderer tileRenderer;

    public TileScreen(TileManager tileManager, int x, int y, int width, int height) {
        this.setX(x);
        this.setY(y);
        this.tileManager = tileManager;
        tileRenderer = new TileRenderer(tileManager, width, height);
    }

    public void updateTile() {
        this.setImage(tileRenderer.render());
    }

    protected int getTileX(int clickedx) {
        int tw = tileManager.getTileWidth();
        // Integer division truncates toward zero: with tw 32 and x 10, a click at 5 gives -5 / 32
        // = 0, so column 0.
        return (clickedx - this.x) / tw;
    }

    protected int getTileY(int clickedy) {
        int th = tileManager.getTileHeight();
        return (clickedy - this.y) / th;
    }
}
