/*
 * Runs one game between two players on a board. prepareGame takes the players and board size from
 * a GameInfo, gives the first player the circle token and the second the cross, and builds the
 * board. playGame then loops: it asks the player whose turn it is for a move on a copy of the
 * board, places the move and tells the move listeners, until the board inspector reports a result.
 * The game ends by clearing the prepared flag, the board and both players, so each playGame needs
 * its own prepareGame before it.
 */
package org.qualevo.kik.game;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import org.qualevo.kik.player.AIWrongMoveException;
import org.qualevo.kik.player.IPlayer;
import org.qualevo.kik.player.ai.IAIPlayer;
import org.qualevo.kik.player.human.IHumanPlayer;
import org.qualevo.kik.visualObjects.PlayerClickController;
import org.qualevo.kik.visualization.MoveListener;

public class GameController {

	/**
	 * Index 0 holds the circle player, who moves first, and index 1 the cross player; both slots
	 * are nulled when a game ends.
	 */
	IPlayer[] players;
	Board board;
	/**
	 * Set only by prepareGame and cleared at the end of playGame, so playGame throws unless a
	 * prepareGame came in between.
	 */
	volatile boolean gamePrepared;
	List<MoveListener> moveListeners;
	List<NewGameListener> newGameListeners;
	PlayerClickController playerClickController;
	/**
	 * Volatile so that a write by stopGame on another thread is seen by the loop in
	 * performGameMoves.
	 */
	volatile boolean gameInterrupted = false;
	
	public GameController(){
		players = new IPlayer[2];
		moveListeners = new ArrayList<MoveListener>(20);
		newGameListeners = new ArrayList<NewGameListener>(20);
	}
	
	void setCirclePlayer(IPlayer player){
		players[0] = player;
		player.setPlayerToken(Token.CIRCLE);
	}
	
	IPlayer getCirclePlayer(){
		return players[0];
	}
	
	void setCrossPlayer(IPlayer player){
		players[1] = player;
		player.setPlayerToken(Token.CROSS);
	}
	
	IPlayer getCrossPlayer(){
		return players[1];
	}
	
	
	void setBoardSize(Dimension di){
		board = new Board(di.width, di.height);
	}
	
	/**
	 * Listeners hear of the new game before the players and board are replaced, and the flag is
	 * set last so that playGame finds a complete setup.
	 */
	public void prepareGame(GameInfo gi){
		notifyNewGameListeners();
		setCirclePlayer(gi.getPlayer1());
		setCrossPlayer(gi.getPlayer2());
		setBoardSize(gi.getBoardSize());
		gamePrepared = true;
	}
	
	public void playGame(){
		if(!gamePrepared){
			throw new GameNotReadyException("Game has not been prepared yet");
		}
		// The result must be reported before cleanupAfterGame, because that method nulls the
		// players that notifyGameResult looks up.
		GameResult result = performGameMoves();
		notifyGameResult(result);
		gamePrepared = false;
		cleanupAfterGame();
	}
	
	/**
	 * Only sets a flag; the game loop sees it once the current getNextMove returns.
	 * playerClickController must be set first, or this throws NullPointerException.
	 */
	public void stopGame(){
		gameInterrupted = true;
		playerClickController.newGameStarts();
	}
		
	private GameResult performGameMoves(){
		gameInterrupted = false;
		BoardInspector inspector = new BoardInspector();
		GameResult result = null;
		Dimension nextMove = null;
		// Circle starts, and the board is inspected before every move, so a board that is already
		// decided yields no moves at all.
		IPlayer curPlayer = players[0];
		while((result=inspector.inspect(board)) == GameResult.IN_PROGRESS){
			// get next move from player, this should be interrupted from other thread when needed
			nextMove = curPlayer.getNextMove(board.clone());
			// An interrupted game is cleaned up here and reported as DRAW, which notifyGameResult
			// ignores, so neither player gets a callback.
			if(gameInterrupted){
				gameInterrupted = false;
				cleanupAfterGame();
				return GameResult.DRAW;
			}
			// A rejected human move leaves curPlayer unchanged, so the same player is asked again
			// after the unchanged board is inspected once more.
			if(!this.board.canPlace(nextMove.width, nextMove.height)){
				// an AI move must always be valid
				if(curPlayer instanceof IAIPlayer){
					throw new AIWrongMoveException("The AI has made an impossible move");
				}
				// for humans try again
				continue;
					
			}
			this.board.place(nextMove.width, nextMove.height, curPlayer.getPlayerToken());
			// Move listeners get the live board with the new mark on it, not a copy.
			notifyMoveListeners(nextMove, curPlayer.getPlayerToken());
			// switch players each turn
			curPlayer = (curPlayer==players[0] ? players[1] : players[0]);
		}
		return result;
	}
	
	/**
	 * After this the player getters return null, and there is no board until the next prepareGame.
	 */
	private void cleanupAfterGame(){
		board = null;
		
		players[0] = null;
		players[1] = null;
	}
	
	/**
	 * DRAW, and any other result that is not a victory, returns before any callback.
	 */
	private void notifyGameResult(GameResult result){
		IPlayer victoriousPlayer = null;
		IPlayer defeatedPlayer = null;
		
		if(result == GameResult.VICTORY_CIRCLE){
			defeatedPlayer = getCrossPlayer();
			victoriousPlayer = getCirclePlayer();
		} else if(result == GameResult.VICTORY_CROSS){
			defeatedPlayer = getCirclePlayer();
			victoriousPlayer = getCrossPlayer();
		} else {
			return;
		}
		
		// only human players get victory/defeat callbacks
		if(victoriousPlayer instanceof IHumanPlayer){
			((IHumanPlayer)victoriousPlayer).victory();
		}
		if(defeatedPlayer instanceof IHumanPlayer){
			((IHumanPlayer)defeatedPlayer).defeat();
		}
	}
	
	
	// Getter and setter for playerClickController.
	public final PlayerClickController getPlayerClickController() {
		return playerClickController;
	}

	public final void setPlayerClickController(
			PlayerClickController playerClickController) {
		this.playerClickController = playerClickController;
	}

	// listener handling
	
	// moveListeners
	private void notifyMoveListeners(Dimension d, Token t){
		// Iterating over a snapshot array lets a listener add or remove listeners during its
		// callback without disturbing this loop.
		MoveListener[] mls = moveListeners.toArray(new MoveListener[0]);
		for(MoveListener ml:mls){
			ml.moveIssued(d, t, board);
		}
	}
	
	public void addMoveListener(MoveListener moveListener){
		moveListeners.add(moveListener);
	}
	
	public void removeMoveListener(MoveListener moveListener){
		moveListeners.remove(moveListener);
	}
	
	public void clearMoveListeners(){
		moveListeners.clear();
	}
	
	// newGameListeners
	private void notifyNewGameListeners(){
		// Uses the same snapshot approach as notifyMoveListeners.
		NewGameListener[] ngls = newGameListeners.toArray(new NewGameListener[0]);
		for(NewGameListener ngl:ngls){
			ngl.newGameStarting();
		}
	}
	
	public void addNewGameListener(NewGameListener newGameListener){
		newGameListeners.add(newGameListener);
	}

	public void removeNewGameListener(NewGameListener newGameListener){
		newGameListeners.remove(newGameListener);
	}

	public void clearNewGameListeners(){
		newGameListeners.clear();
	}
}
