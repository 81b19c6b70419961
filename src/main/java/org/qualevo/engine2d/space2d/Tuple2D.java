package org.qualevo.engine2d.space2d;

/**
 * Common base of immutable 2D tuples: add and subtract return new instances.
 */
public abstract class Tuple2D {

    protected final double x;
    protected final double y;

    public Tuple2D() {
        this(0, 0);
    }

    public Tuple2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    /**
     * The argument may be any Tuple2D subclass; the type of the result is up to the
     * implementation.
     */
    public abstract Tuple2D add(Tuple2D t);

    public abstract Tuple2D subtract(Tuple2D t);
}
