/*
 * Base for players that stores the token given by setPlayerToken and derives the opponent's token
 * from it; getPlayerToken returns null until one is set.
 */
package org.qualevo.kik.player;

import org.qualevo.kik.game.Token;

public abstract class AbstractPlayer implements IPlayer {
	Token playerToken;
	
	@Override
	public final Token getPlayerToken() {
		return playerToken;
	}
	
	public final Token getOtherPlayerToken() {
		return Token.getOtherPlayerToken(playerToken);
	}
	
	@Override
	public final void setPlayerToken(Token playerToken) {
		this.playerToken = playerToken;
	}
	
}
