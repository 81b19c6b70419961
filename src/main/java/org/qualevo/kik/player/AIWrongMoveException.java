/*
 * Unchecked exception for an AI that cannot produce a legal move; BoardValuesAI throws it when no
 * free field lies near its chosen point.
 */
package org.qualevo.kik.player;

public class AIWrongMoveException extends RuntimeException {

	private static final long serialVersionUID = -4023473636467529449L;

	public AIWrongMoveException() {
		super();
	}

	public AIWrongMoveException(String message) {
		super(message);
	}

	public AIWrongMoveException(Throwable cause) {
		super(cause);
	}

	public AIWrongMoveException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
