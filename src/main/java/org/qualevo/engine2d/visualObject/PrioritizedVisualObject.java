package org.qualevo.engine2d.visualObject;

/**
 * Simple priorization of objects to draw.
 *
 */
public interface PrioritizedVisualObject extends VisualObject {

	/**
	 * Getter for priority
	 * @return Priority of PrioritizedVisualObject
	 */
	int getDrawPriority();
	
}
