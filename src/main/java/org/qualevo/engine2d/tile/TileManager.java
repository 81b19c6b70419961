/*
 * Keeps a sparse grid of tiles keyed by a Dimension whose width holds the column and whose height
 * holds the row. Tiles are created lazily on first use by getTile, addTileElt or removeTileElt.
 * Each new tile is placed in pixels at column times tile width and row times tile height.
 */
package org.qualevo.engine2d.tile;

import java.awt.Dimension;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.qualevo.engine2d.visualObject.VisualObject;

public class TileManager {

    protected Map<Dimension, Tile> tiles;
    protected int tileWidth;
    protected int tileHeight;

    public TileManager(int tileWidth, int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        tiles = new HashMap<>();
    }

    public void addTileElt(int x, int y, TileElt elt) {

        // A null element is ignored and does not create a tile.
        if (elt == null) {
            return;
        }

        Dimension d = new Dimension(x, y);
        ensureTileExistance(d);

        tiles.get(d).add(elt);
    }

    public void removeTile(int x, int y) {
        tiles.remove(new Dimension(x, y));
    }

    public void removeTileElt(int x, int y, TileElt elt) {
        Dimension d = new Dimension(x, y);
        // Removing from a cell that has no tile still creates an empty tile there.
        ensureTileExistance(d);

        tiles.get(d).remove(elt);
    }

    void ensureTileExistance(Dimension d) {
        if (tiles.get(d) == null) {
            tiles.put(d, getEmptyTile(d));
        }
    }

    public Tile getTile(int x, int y) {
        Dimension d = new Dimension(x, y);
        ensureTileExistance(d);
        return tiles.get(d);
    }

    Tile getEmptyTile(Dimension d) {
        
        return getEmptyTile(d.width, d.height);
    }
    
    protected Tile getEmptyTile(int x, int y) {
        // With 32x16 tiles, for example, cell (3, 2) becomes a 32x16 tile at pixel (96, 32).
        return new Tile(x * tileWidth, y * tileHeight, tileWidth, tileHeight);
    }

    public int getTileWidth() {
        return tileWidth;
    }

    /**
     * A new size affects only tiles created afterwards, and existing tiles keep their position and
     * size.
     */
    public void setTileWidth(int tileWidth) {
        this.tileWidth = tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public void setTileHeight(int tileHeight) {
        this.tileHeight = tileHeight;
    }

    public Collection<? extends VisualObject> getTiles() {
        // A read-only view backed by the map, so tiles created later also appear in it.
        return Collections.unmodifiableCollection(tiles.values());
    }

    public Map<Dimension, Tile> getTileMap() {
        return Collections.unmodifiableMap(tiles);
    }
}
