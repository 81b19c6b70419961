/*
 * Unchecked exception offering the four usual RuntimeException constructors, so it can be thrown
 * without a throws clause.
 */
package org.qualevo.engine2d.canvas;

public class RedrawerThreadException extends RuntimeException {

	private static final long serialVersionUID = -7684231185727222757L;

	public RedrawerThreadException() {
		super();
	}

	public RedrawerThreadException( String message ) {
		super(message);
	}

	public RedrawerThreadException( Throwable cause ) {
		super(cause);
	}

	public RedrawerThreadException( String message, Throwable cause ) {
		super(message, cause);
	}

}
