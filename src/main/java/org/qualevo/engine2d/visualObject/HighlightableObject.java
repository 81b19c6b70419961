package org.qualevo.engine2d.visualObject;

/**
 * Adds a highlight hook on top of the point test.
 */
public interface HighlightableObject extends ClickableObject {
	
	/**
	 * Hook method to define consequences of highlight.
	 * Called on every highlight change.
	 * @param highlighted True if highlighted
	 */
	void highlighted(boolean highlighted);
	
}
