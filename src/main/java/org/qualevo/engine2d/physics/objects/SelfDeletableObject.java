package org.qualevo.engine2d.physics.objects;

/**
 * Object that tells when it may be removed from panels, renderers and engines.
 */
public interface SelfDeletableObject {

    /**
     * Polled every engine step; once true, the engine drops the object after that step.
     */
    boolean canDelete();
}
