/*
 * Contract for a player: it carries a token and, given the board, returns its next field as a
 * Dimension with width as x and height as y.
 */
package org.qualevo.kik.player;

import java.awt.Dimension;

import org.qualevo.kik.game.Board;
import org.qualevo.kik.game.Token;

public interface IPlayer {
	public Dimension getNextMove(Board board);
	
	public Token getPlayerToken();
	public void setPlayerToken(Token t);
}
