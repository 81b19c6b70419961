package org.qualevo.engine2d.physics.objects;

/**
 * Anything an engine can move: a position and a step in time.
 */
public interface PhysicalObject {

    double getX();

    double getY();

    /**
     * dt is in seconds, already scaled by the engine's time flow.
     */
    void move(double dt);
}
