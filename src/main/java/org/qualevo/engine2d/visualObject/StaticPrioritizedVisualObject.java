package org.qualevo.engine2d.visualObject;

/**
 * Simple priority combination.
 */
public interface StaticPrioritizedVisualObject extends PrioritizedVisualObject, StaticVisualObject {

}
