/*
 * Holds the two players and the board size for one game. getGameInfo is the public way to build
 * one and throws InvalidGameInfoException if any argument is null, while the setters store any
 * value without checks. prepareGame makes player1 the circle player and player2 the cross player.
 */
package org.qualevo.kik.game;

import java.awt.Dimension;

import org.qualevo.kik.player.IPlayer;

public class GameInfo {
	IPlayer player1;
	IPlayer player2;
	Dimension boardSize;
	
	GameInfo(IPlayer player1, IPlayer player2, Dimension boardSize){
		this.player1 = player1;
		this.player2 = player2;
		this.boardSize = boardSize;
	}
	
	public static GameInfo getGameInfo(IPlayer circlePlayer, IPlayer crossPlayer, Dimension boardSize){
		if(circlePlayer != null && crossPlayer != null && boardSize != null){
			return new GameInfo(circlePlayer, crossPlayer, boardSize);
		} else {
			throw new InvalidGameInfoException("All GameInfo parameters must be set");
		}
	}

	public final IPlayer getPlayer1() {
		return player1;
	}

	public final void setPlayer1(IPlayer player1) {
		this.player1 = player1;
	}

	public final IPlayer getPlayer2() {
		return player2;
	}

	public final void setPlayer2(IPlayer player2) {
		this.player2 = player2;
	}

	public final Dimension getBoardSize() {
		return boardSize;
	}

	public final void setBoardSize(Dimension boardSize) {
		this.boardSize = boardSize;
	}
	
}
