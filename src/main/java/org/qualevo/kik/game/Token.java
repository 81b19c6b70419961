/*
 * Marks a board cell as empty, cross or circle, with INVALID for cases that should not occur;
 * toString gives the symbol passed to the constructor.
 */
package org.qualevo.kik.game;

public enum Token {
	EMPTY(".")
	, CROSS("X")
	, CIRCLE("O")
	// marks an error in code
	, INVALID("THIS SHOULD NOT APPEAR");

	String val;

	private Token(String val){
		this.val = val;
	}

	// only player tokens
	public boolean isPlayers(){
		if(this == CROSS || this == CIRCLE){
			return true;
		}
		return false;
	}

	@Override
	public String toString(){
		return val;
	}

	public static Token getOtherPlayerToken(Token playerToken){
		// A null token makes this switch throw NullPointerException; EMPTY and INVALID both map to
		// INVALID.
		switch(playerToken){
			case CROSS: return CIRCLE;
			case CIRCLE: return CROSS;
			default: return INVALID;
		}
	}
}
