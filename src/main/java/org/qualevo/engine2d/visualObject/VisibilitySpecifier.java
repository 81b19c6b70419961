package org.qualevo.engine2d.visualObject;

/**
 * Decides about visibility of a {@link VisualObject}.
 * @see VisualObject
 */
public interface VisibilitySpecifier {

	/**
	 * Getter for internal state of object's visibility.
	 * @return True if visible
	 */
	boolean isVisible();
	
}
