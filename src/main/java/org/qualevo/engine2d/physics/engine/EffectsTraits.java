package org.qualevo.engine2d.physics.engine;

/**
 * Flags are public and read on every step, so they can change while the engine runs.
 */
public class EffectsTraits {
    /** If gravity effect should be applied. */

    public boolean gravity = true;
    public boolean friction;
    /** If dynamic mass should be taken under consideration - otherwize a linear fall will be done (physics igonring air weight) */
    public boolean airWeightInfluence;
    /** you can send your own events by AdvPhysicsEngine.applyEvent() */
    public boolean events = true;
    /** If objects bounce on the sides or fall through */
    public boolean bordersBounce = true;
    /** if objects make an elastic collision or bounce through */
    public boolean collisions = true;
    /** Constant time increase, so constant dt for each step. Otherwise dt is increase of real time. */
    public boolean constantDt;

    /**
     * You can turn the traits off and back on when your engine is working.
     */
    public EffectsTraits(boolean airWeightInfluence, boolean bordersBounce, boolean collisions, boolean constantDt, boolean events, boolean friction, boolean gravity) {
        this.airWeightInfluence = airWeightInfluence;
        this.bordersBounce = bordersBounce;
        this.collisions = collisions;
        this.constantDt = constantDt;
        this.events = events;
        this.friction = friction;
        this.gravity = gravity;
    }

    public EffectsTraits() {
    }

    public final boolean isGravity() {
        return gravity;
    }

    public final EffectsTraits setGravity(boolean gravity) {
        this.gravity = gravity;
        return this;
    }

    public final boolean isFriction() {
        return friction;
    }

    public final EffectsTraits setFriction(boolean friction) {
        this.friction = friction;
        return this;
    }

    public final boolean isAirWeightInfluence() {
        return airWeightInfluence;
    }

    public final EffectsTraits setAirWeightInfluence(boolean airWeightInfluence) {
        this.airWeightInfluence = airWeightInfluence;
        return this;
    }

    public final boolean isEvents() {
        return events;
    }

    public final EffectsTraits setEvents(boolean events) {
        this.events = events;
        return this;
    }

    public final boolean isBordersBounce() {
        return bordersBounce;
    }

    public final EffectsTraits setBordersBounce(boolean bordersBounce) {
        this.bordersBounce = bordersBounce;
        return this;
    }

    public final boolean isCollisions() {
        return collisions;
    }

    public final EffectsTraits setCollisions(boolean collisions) {
        this.collisions = collisions;
        return this;
    }

    public final boolean isConstantDt() {
        return constantDt;
    }

    public final EffectsTraits setConstantDt(boolean constantDt) {
        this.constantDt = constantDt;
        return this;
    }
}
