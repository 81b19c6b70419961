package org.qualevo.engine2d.physics.events;

import org.qualevo.engine2d.physics.objects.PhysicalObject;

/**
 * One-off change that an engine applies, on its own thread, to every object it applies to.
 */
public interface PhysicalEvent {

    boolean appliesTo(PhysicalObject obj);

    /**
     * Called only for objects for which appliesTo returned true.
     */
    void applyEvent(PhysicalObject obj);
}
