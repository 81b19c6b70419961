/*
 * A point in the plane whose add and subtract build new Point2D objects instead of changing this
 * one, and whose two distance methods pass both coordinate pairs to MathUtils.distanceBetween.
 */
package org.qualevo.engine2d.space2d;

import org.qualevo.engine2d.MathUtils;

public class Point2D extends Tuple2D {

    public Point2D() {
        super();
    }

    public Point2D(double x, double y) {
        super(x, y);
    }

    @Override
    public Point2D add(Tuple2D t) {
        return new Point2D(x + t.x, y + t.y);
    }

    @Override
    public Point2D subtract(Tuple2D t) {
        return new Point2D(x - t.x, y - t.y);
    }
    
    public double distance(Tuple2D tuple) {
        return MathUtils.distanceBetween(this.x, this.y, tuple.x, tuple.y);
    }
    
    public double distance(double tox, double toy) {
        return MathUtils.distanceBetween(this.x, this.y, tox, toy);
    }
}
