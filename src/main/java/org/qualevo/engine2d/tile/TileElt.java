/*
 * Anything a Tile can draw at the tile's size and order by draw priority.
 */
package org.qualevo.engine2d.tile;

import java.awt.Graphics2D;

public interface TileElt {

    public abstract void drawSelf(Graphics2D g2d, int animNo, double scale, int tileWidth, int tileHeight);

    public int getDrawPriority();
}
