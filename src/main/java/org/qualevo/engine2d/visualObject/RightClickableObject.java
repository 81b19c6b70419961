package org.qualevo.engine2d.visualObject;

/**
 * Receives both press and release, told apart by mouseDown.
 */
public interface RightClickableObject extends ClickableObject {

	/**
	 * Hook method to define the consequence of right mouse click on subsequent button states
	 * @param mouseDown Button state
	 * @param x X click coord
	 * @param y Y click coord
	 */
	void rightClicked(boolean mouseDown, int x, int y);
	
}
