package org.qualevo.engine2d.physics.engine.deleteFunction;

import org.qualevo.engine2d.physics.objects.PhysicalObject;

/**
 * Picks the objects an engine removes after a step.
 */
public interface DeleteFunction {

    /**
     * Asked once per object per step, on the engine thread.
     */
    boolean shouldDelete(PhysicalObject obj);
}
