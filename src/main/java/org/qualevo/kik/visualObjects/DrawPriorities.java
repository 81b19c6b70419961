package org.qualevo.kik.visualObjects;

/**
 * Simple enum which describes all priorities for visual objects
 * @see PrioritizedVisualObject
 */
public enum DrawPriorities {
	/**
	 * priority for token drawing
	 */
	TOKEN(10),
	/**
	 * priority for board drawing
	 */
	BOARD(0),
	/**
	 * priority for object that handling left clicking
	 */
	BOARD_CLICKER(50);

	/**
	 * Priority number
	 */
	public final int priority;

	/**
	 * Larger numbers are higher priorities, so BOARD_CLICKER (50) ranks above TOKEN (10), which
	 * ranks above BOARD (0).
	 */
	private DrawPriorities(int priority) {
		this.priority = priority;
	}
}
