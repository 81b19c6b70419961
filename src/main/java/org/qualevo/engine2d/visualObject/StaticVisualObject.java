package org.qualevo.engine2d.visualObject;

/**
 * VisualObject that provides a visibility check independent
 * of the drawing frame.
 *
 */
public interface StaticVisualObject extends VisualObject {

	/**
	 * Determine if object may be visible.
	 * @return True if the item may be visible
	 */
	boolean isVisible();
	
}
