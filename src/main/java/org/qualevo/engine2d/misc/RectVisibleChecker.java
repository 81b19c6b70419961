/*
 * Tests whether a rectangle overlaps a view of xsize by ysize whose top-left corner sits at
 * (-modx, -mody); for example, modx 100 makes the view span x from -100 to -100 + xsize.
 */
package org.qualevo.engine2d.misc;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class RectVisibleChecker {
    public final static boolean isVisible(Rectangle rect, int modx, int mody, int xsize, int ysize) {
        return rect.intersects(-modx, -mody, xsize, ysize);
    }

    public final static boolean isVisible(Rectangle2D rect, int modx, int mody, int xsize, int ysize) {
        return rect.intersects(-modx, -mody, xsize, ysize);
    }
}
