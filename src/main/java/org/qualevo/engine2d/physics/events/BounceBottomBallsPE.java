package org.qualevo.engine2d.physics.events;

import org.qualevo.engine2d.physics.objects.BallPO;
import org.qualevo.engine2d.physics.objects.PhysicalObject;

/**
 * Throws the balls lying on the bottom edge back up.
 */
public class BounceBottomBallsPE implements PhysicalEvent {

    /** How far above its bottom edge a ball still counts as lying on it. */
    static final double BOTTOM_MARGIN = 3;
    /** Squared upward speed per unit of height, so taller areas get faster throws. */
    static final double THROW_FACTOR = 18;

    int height;

    public BounceBottomBallsPE(int height) {
        this.height = height;
    }

    @Override
    public boolean appliesTo(PhysicalObject obj) {
        if (obj instanceof BallPO) {
            BallPO ball = (BallPO) obj;
            // Example: height 700 and radius 3 apply from y 694 on.
            return ball.getY() + ball.radius + BOTTOM_MARGIN >= height;
        }
        return false;
    }

    /**
     * Negative speedy is upward; height 700 gives the square root of 12600, about 112. Only called
     * after appliesTo, so the cast holds, and speedx stays.
     */
    @Override
    public void applyEvent(PhysicalObject obj) {
        ((BallPO) obj).setSpeedy(-Math.sqrt(THROW_FACTOR * height));
    }
}
