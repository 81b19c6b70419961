package org.qualevo.engine2d.physics.engine;

import org.qualevo.engine2d.physics.objects.BallPO;
import org.qualevo.engine2d.physics.objects.DynamicPhysicalObject;
import org.qualevo.engine2d.physics.objects.PhysicalObject;

/**
 * Gravity and bouncing borders, no collisions.
 */
public class GravPhysicsEngine extends EngineImpl {

    protected double gx;
    protected double gy;
    /** Large enough for the demos that set no border. */
    int borderx = 600;
    int bordery = 600;

    public GravPhysicsEngine(double gx, double gy) {
        this.gx = gx;
        this.gy = gy;
    }

    @Override
    protected void applyPhysics(double dt, PhysicalObject obj) {
        if (obj instanceof DynamicPhysicalObject) {
            DynamicPhysicalObject dobj = (DynamicPhysicalObject) obj;
            // Borders are checked before gravity, so a bounced object gets this step's gravity
            // added after its speed is reversed.
            bounceBorders(dobj, dt);
            applyGravity(dobj, dt);
        }
    }

    /**
     * Undoes the step, reverses the speed across the border crossed and puts the object back
     * inside; balls keep their radius plus 1 from the border.
     */
    protected void bounceBorders(DynamicPhysicalObject dobj, double dt) {
        // Objects other than balls keep a fixed margin of 6; a ball of radius 3 keeps 4.
        double margin = dobj instanceof BallPO ? ((BallPO) dobj).radius + 1 : 6;
        double x = dobj.getX();
        double y = dobj.getY();
        boolean outx = x < margin || x > borderx - margin;
        boolean outy = y < margin || y > bordery - margin;
        if (outx || outy) {
            dobj.unMove(dt);
            dobj.bounce(outx, outy);
            // Clamping after unMove keeps the object inside even when undoing the step alone does
            // not.
            dobj.setX(Math.min(Math.max(dobj.getX(), margin), borderx - margin));
            dobj.setY(Math.min(Math.max(dobj.getY(), margin), bordery - margin));
        }
    }

    protected void applyGravity(DynamicPhysicalObject dobj, double dt) {
        // gx and gy are per second squared: gy 100 and dt 0.02 add 2 to speedy.
        dobj.accelerate(gx * dt, gy * dt);
    }

    public final void setBorderx(int borderx) {
        this.borderx = borderx;
    }

    public final void setBordery(int bordery) {
        this.bordery = bordery;
    }
}
