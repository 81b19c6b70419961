package org.qualevo.kik.game;

/**
 * Only IN_PROGRESS keeps the game loop running; the two victories trigger human callbacks.
 */
public enum GameResult {
	VICTORY_CROSS, // indicates victory of X player
	VICTORY_CIRCLE, // indicates victory of O player
	IN_PROGRESS, // indicates the game has not yet been finished
	DRAW // no more fields on board, no one has won
}
