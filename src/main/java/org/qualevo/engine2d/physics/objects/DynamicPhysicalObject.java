package org.qualevo.engine2d.physics.objects;

/**
 * Object with speed, mass and a bounce factor; speed is in units per second.
 */
public class DynamicPhysicalObject extends AbstractPhysicalObject {

    protected double speedx;
    protected double speedy;
    /**
     * The ball collision divides by masses, so a mass must not be zero.
     */
    protected double mass = 1.0;
    /** Part of the speed kept after a bounce, 1 is a perfect bounce. */
    protected double bounceFactor = 0.8;

    @Override
    public void move(double dt) {
        x += speedx * dt;
        y += speedy * dt;
    }

    /**
     * Undoes a move of the same dt at the current speed.
     */
    public void unMove(double dt) {
        // Uses the current speed, so it is an exact undo only before the speed changes.
        x -= speedx * dt;
        y -= speedy * dt;
    }

    public void accelerate(double dvx, double dvy) {
        // Adds the deltas straight to the speed; mass plays no part.
        speedx += dvx;
        speedy += dvy;
    }

    /**
     * Reverses the chosen speed components, scaled by the bounce factor.
     */
    public void bounce(boolean bouncex, boolean bouncey) {
        if (bouncex) {
            // Example: speedx 10 with bounce factor 0.8 becomes -8.
            speedx = -speedx * bounceFactor;
        }
        if (bouncey) {
            speedy = -speedy * bounceFactor;
        }
    }

    public double getSpeed() {
        return Math.sqrt(speedx * speedx + speedy * speedy);
    }

    /**
     * A plain dynamic object is a point with no volume.
     */
    public double getVolume() {
        return 0;
    }

    public final double getSpeedx() {
        return speedx;
    }

    public final void setSpeedx(double speedx) {
        this.speedx = speedx;
    }

    public final double getSpeedy() {
        return speedy;
    }

    public final void setSpeedy(double speedy) {
        this.speedy = speedy;
    }

    public final double getMass() {
        return mass;
    }

    public final void setMass(double mass) {
        this.mass = mass;
    }

    public final double getBounceFactor() {
        return bounceFactor;
    }

    public final void setBounceFactor(double bounceFactor) {
        this.bounceFactor = bounceFactor;
    }
}
