package org.qualevo.engine2d.physics.engine.deleteFunction;

import org.qualevo.engine2d.physics.objects.PhysicalObject;
import org.qualevo.engine2d.physics.objects.SelfDeletableObject;

/**
 * Deletes self-deletable objects once they say they can be deleted.
 */
public class SelfDeletableDeleteFunction implements DeleteFunction {

    @Override
    public boolean shouldDelete(PhysicalObject obj) {
        // Polled every engine step; objects that are not SelfDeletableObject are never picked
        // here.
        return obj instanceof SelfDeletableObject && ((SelfDeletableObject) obj).canDelete();
    }
}
