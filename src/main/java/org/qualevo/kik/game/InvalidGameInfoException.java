/*
 * Unchecked exception that GameInfo.getGameInfo throws when a player or the board size is null;
 * its constructors simply pass to RuntimeException.
 */
package org.qualevo.kik.game;

public class InvalidGameInfoException extends RuntimeException {

	private static final long serialVersionUID = 5148636296148374154L;

	public InvalidGameInfoException() {
		super();
	}

	public InvalidGameInfoException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidGameInfoException(String message) {
		super(message);
	}

	public InvalidGameInfoException(Throwable cause) {
		super(cause);
	}

}
