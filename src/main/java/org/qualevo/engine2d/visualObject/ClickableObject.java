package org.qualevo.engine2d.visualObject;

/**
 * Base for point hit tests used by click and highlight handling.
 */
public interface ClickableObject {

	/**
	 * Test if some point is in area of ClickableObject
	 * @param x X screen coord
	 * @param y Y screen coord
	 * @return True if point is inside the object
	 */
	boolean contains(int x, int y);

}
