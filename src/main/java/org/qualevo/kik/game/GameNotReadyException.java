/*
 * Unchecked exception that playGame throws when no prepareGame has run since the last game ended.
 */
package org.qualevo.kik.game;

public class GameNotReadyException extends RuntimeException {

	private static final long serialVersionUID = -5028134126708863587L;

	public GameNotReadyException() {
		super();
	}

	public GameNotReadyException(String message, Throwable cause) {
		super(message, cause);
	}

	public GameNotReadyException(String message) {
		super(message);
	}

	public GameNotReadyException(Throwable cause) {
		super(cause);
	}

}
