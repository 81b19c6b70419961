/*
 * Extends PhysicsEngine with overrides that switch off per-object physics and collisions.
 * checkCollisionEvent always reports no collision, and the other three overrides have empty
 * bodies, so only what the superclass does around these calls is left.
 */
package org.qualevo.engine2d.physics.engine;

import org.qualevo.engine2d.physics.objects.PhysicalObject;

public class EngineImpl extends PhysicsEngine {

    public EngineImpl() {
    }

    public EngineImpl(double timeFlowMod) {
        super(timeFlowMod);
    }

    @Override
    protected void applyPhysics(double dt, PhysicalObject obj) {
    }

    @Override
    protected boolean checkCollisionEvent(PhysicalObject obj1, PhysicalObject obj2) {
        return false;
    }

    @Override
    protected void checkCollisions(PhysicalObject[] objects, double dt) {
    }

    @Override
    protected void collide(PhysicalObject obj1, PhysicalObject obj2, double dt) {
    }
}
