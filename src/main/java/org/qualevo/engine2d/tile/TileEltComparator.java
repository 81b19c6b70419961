/*
 * Orders tile elements by ascending draw priority and puts null after every element, so nulls sort
 * to the end.
 */
package org.qualevo.engine2d.tile;

import java.util.Comparator;

public class TileEltComparator implements Comparator<TileElt> {

    @Override
    public int compare(TileElt vo1, TileElt vo2) {

        if (vo1 == null || vo2 == null) {
            // Two nulls compare equal.
            return (vo1 == null && vo2 == null) ? 0 : (vo1 == null ? 1 : -1);
        }

        //sprawdzamy prioryetty
        return vo2.getDrawPriority() == vo1.getDrawPriority()
                ? 0               
                : (vo2.getDrawPriority() > vo1.getDrawPriority() ? -1 : 1);
    }
}
