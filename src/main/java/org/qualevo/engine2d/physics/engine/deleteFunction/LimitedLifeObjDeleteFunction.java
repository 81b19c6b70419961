/*
 * Marks a LimitedLifeObject for removal once the wall clock reaches its end-of-life time.
 */
package org.qualevo.engine2d.physics.engine.deleteFunction;

import org.qualevo.engine2d.physics.objects.LimitedLifeObject;
import org.qualevo.engine2d.physics.objects.PhysicalObject;

/**
 * Deletes limited life objects whose life has run out.
 */
public class LimitedLifeObjDeleteFunction implements DeleteFunction {

    @Override
    public boolean shouldDelete(PhysicalObject obj) {
        // An end time equal to the current ms already counts as expired.
        return obj instanceof LimitedLifeObject && ((LimitedLifeObject) obj).getEndOfLife() <= System.currentTimeMillis();
    }
}
