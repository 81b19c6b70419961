/*
 * Abstract rectangular visual object that only adds the StaticPrioritizedVisualObject type to
 * RelocatedRectangularPVO; both constructors pass their arguments unchanged to the superclass.
 */
package org.qualevo.engine2d.visualObject.impl;

import java.awt.Rectangle;

import org.qualevo.engine2d.visualObject.StaticPrioritizedVisualObject;

public abstract class StaticRelocatedRectangularVO extends RelocatedRectangularPVO implements StaticPrioritizedVisualObject {

    public StaticRelocatedRectangularVO(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public StaticRelocatedRectangularVO(Rectangle rect) {
        super(rect);
    }
}
