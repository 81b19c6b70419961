/*
 * A rectangular tile that holds a list of elements kept sorted by draw priority and draws them in
 * that order, passing its own width and height to each one. Adding, removing, clearing, reading
 * and drawing all synchronize on the list itself, so these calls from different threads do not
 * interleave. Adding skips an element already present and re-sorts the list after each insertion.
 */
package org.qualevo.engine2d.tile;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.qualevo.engine2d.visualObject.impl.RelocatedRectangularPVO;

/**
 * A single tile holding elements drawn in order of their draw priority.
 */
public class Tile extends RelocatedRectangularPVO {

    /**
     * Kept in ascending draw priority, so lower priorities are drawn first and higher ones are
     * painted over them.
     */
    List<TileElt> tileElts = new ArrayList<TileElt>(10);
    TileEltComparator tileEltComparator = new TileEltComparator();

    protected Tile(double x, double y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    protected void drawVisualizationRelative(Graphics2D g2d, int animNo, double scale) {

        synchronized (tileElts) {

            for (TileElt elt : tileElts) {
                elt.drawSelf(g2d, animNo, scale, (int)width, (int)height);
            }

        }

    }

    public void add(TileElt toAdd) {
        synchronized (tileElts) {
            // contains compares with equals, so an element equal to one already held is not added
            // a second time.
            if (!tileElts.contains(toAdd)) {
                tileElts.add(toAdd);
                // Collections.sort is stable, so elements with equal priority keep their insertion
                // order.
                sortElts();
            }
        }
    }

    public void addAll(Collection<? extends TileElt> toAddCol) {
        for (TileElt elt : toAddCol) {
            this.add(elt);
        }
    }

    public void clear() {
        synchronized (tileElts) {
            this.tileElts.clear();
        }
    }

    public boolean remove(Object elt) {
        synchronized (tileElts) {
            return this.tileElts.remove(elt);
        }
    }

    public boolean removeAll(Collection<?> elt) {
        synchronized (tileElts) {
            return this.tileElts.removeAll(elt);
        }
    }

    public List<TileElt> getTileElts() {
        synchronized (tileElts) {
            // The view rejects writes but still reflects later changes to the tile's list.
            return Collections.unmodifiableList(tileElts);
        }
    }

    /**
     * Callers must already hold the lock on tileElts, as add does.
     */
    protected void sortElts() {
        Collections.sort(tileElts, tileEltComparator);
    }

    @Override
    public int getDrawPriority() {
        return 0;
    }
}
