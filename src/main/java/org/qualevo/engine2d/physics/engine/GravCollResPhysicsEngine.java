package org.qualevo.engine2d.physics.engine;

import org.qualevo.engine2d.physics.objects.DynamicPhysicalObject;
import org.qualevo.engine2d.physics.objects.PhysicalObject;

/**
 * Wow, now we have everything. Gravity, collisions and friction.
 *
 */
public class GravCollResPhysicsEngine extends GravCollisionPhysicsEngine {

    /**
     * Static fields, so changing them affects every instance.
     */
    public static double AIR_MASS = 0.0001; //For now let's just use this for gravity
    /** Above 1 is nonsense */
    public static double FRICTION_FRACTION = 0.001;
    public static double FRICTION_CONST = 0.01;

    public GravCollResPhysicsEngine(double gx, double gy) {
        super(gx, gy);
    }

    @Override
    protected void applyPhysics(double dt, PhysicalObject obj) {
        super.applyPhysics(dt, obj);
        // Friction runs after the parent's physics for the same object.
        applyFriction(dt, obj);
        //should pass the array!
    }

    @Override
    protected void applyGravity(DynamicPhysicalObject dobj, double dt)//meh I have tired so hard to make it generic
    {
        double m = dobj.getMass();
        double coeff = (m - dobj.getVolume() * AIR_MASS) / m;
        dobj.accelerate(gx * coeff * dt, gy * coeff * dt);
    }

    protected void applyFriction(double dt, PhysicalObject obj) {
        if (obj instanceof DynamicPhysicalObject) {
            DynamicPhysicalObject dobj = (DynamicPhysicalObject) obj;
            dobj.accelerate(-getSpeedReduceValue(dobj, dobj.getSpeedx(), dt),
                    -getSpeedReduceValue(dobj, dobj.getSpeedy(), dt));

        }
    }

    /**
     * Same rule as the parent engine, but using the static constants.
     */
    protected double getSpeedReduceValue(DynamicPhysicalObject dobj, double speed, double dt) {
        double speedDec = speed * FRICTION_FRACTION;
        if (Math.abs(speed - speedDec) < FRICTION_CONST * dt) {
            return speed;//so it will be exactly 0
        } else {
            speedDec += Math.signum(speed) * FRICTION_CONST * dt;//Desired effect
            return speedDec;
        }
    }
}
