/*
 * Adds pairwise collision handling to GravPhysicsEngine. checkCollisions visits each unordered
 * pair once, with a below b, asks checkCollisionEvent about it and, on a hit, hands the pair to
 * collide. Both methods delegate to one shared BallCollisionFunction and act only when both
 * objects are BallPO, so any other pairing never collides. The work grows with n(n-1)/2 pairs, for
 * example 45 checks for 10 objects.
 */
package org.qualevo.engine2d.physics.engine;

import org.qualevo.engine2d.physics.engine.collision.BallCollisionFunction;
import org.qualevo.engine2d.physics.objects.BallPO;
import org.qualevo.engine2d.physics.objects.PhysicalObject;

/**
 * Like GravityPhysicsEngine, but with collision detection.
 *
 */
public class GravCollisionPhysicsEngine extends GravPhysicsEngine {

    public GravCollisionPhysicsEngine(double gx, double gy) {
        super(gx, gy);
    }

    @Override
    protected void checkCollisions(PhysicalObject[] objects, double dt) {
        int len = objects.length;
        for (int a = 0; a < len; a++) {
            for (int b = a+1; b < len;b++) {
                if (checkCollisionEvent(objects[a], objects[b])) {
                    collide(objects[a], objects[b], dt);
                }
            }
        }
    }

    /**
     * One instance serves every pair checked and collided by this engine.
     */
    BallCollisionFunction bcf = new BallCollisionFunction();

    @Override
    protected boolean checkCollisionEvent(PhysicalObject obj1, PhysicalObject obj2) {
        if (obj1 instanceof BallPO && obj2 instanceof BallPO) {
            BallPO b1 = (BallPO) obj1;
            BallPO b2 = (BallPO) obj2;
            return bcf.checkCollisionEvent(b1, b2);
        }
        return false;
    }

    @Override
    protected void collide(PhysicalObject obj1, PhysicalObject obj2, double dt) {
        if (obj1 instanceof BallPO && obj2 instanceof BallPO) {
            BallPO b1 = (BallPO) obj1;
            BallPO b2 = (BallPO) obj2;
            bcf.collide(b1, b2, dt);
        }
    }
}
