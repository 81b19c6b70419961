package org.qualevo.engine2d.physics.objects;

/**
 * Object that lives until a given moment.
 */
public interface LimitedLifeObject {

    /**
     * @return end of life in System.currentTimeMillis units
     */
    long getEndOfLife();
}
