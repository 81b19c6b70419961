/*
 * Unchecked exception for a mark that cannot be placed; as a RuntimeException it needs no throws
 * clause, and each constructor passes straight to the superclass.
 */
package org.qualevo.kik.game;

public class CanNotPlaceMarkException extends RuntimeException {

	private static final long serialVersionUID = 6457684460246792208L;

	public CanNotPlaceMarkException() {
		super();
	}

	public CanNotPlaceMarkException(String message, Throwable cause) {
		super(message, cause);
	}

	public CanNotPlaceMarkException(String message) {
		super(message);
	}

	public CanNotPlaceMarkException(Throwable cause) {
		super(cause);
	}

}
