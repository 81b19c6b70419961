/*
 * Keeps the position in protected fields that subclasses change directly while moving, behind
 * final accessors.
 */
package org.qualevo.engine2d.physics.objects;

/**
 * PhysicalObject that holds its own position.
 */
public abstract class AbstractPhysicalObject implements PhysicalObject {

    protected double x;
    protected double y;

    @Override
    public final double getX() {
        return x;
    }

    public final void setX(double x) {
        this.x = x;
    }

    @Override
    public final double getY() {
        return y;
    }

    public final void setY(double y) {
        this.y = y;
    }
}
