/*
 * Turns menu commands into actions: it shows the About dialog, records who moves first, exits the
 * JVM, or starts a game against the chosen AI. Each game runs GameController.playGame on its own
 * thread. The listener keeps that thread, so a later new-game command can stop it and wait for it
 * to end.
 */
package org.qualevo.kik.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.qualevo.kik.Settings;
import org.qualevo.kik.game.GameController;
import org.qualevo.kik.game.GameInfo;
import org.qualevo.kik.player.IPlayer;
import org.qualevo.kik.player.ai.EasyAI;
import org.qualevo.kik.player.ai.HardAI;
import org.qualevo.kik.player.ai.MediumAI;
import org.qualevo.kik.player.human.HumanPlayer;

public class KikMenuBarListener implements ActionListener {

	/**
	 * Thread of the current game; null before the first game starts.
	 */
	Thread gameThread;
	
	GameController gc;
	
	/**
	 * Start order chosen in the Options menu; it is read only when a game starts, so a change
	 * affects the next game, not the running one.
	 */
	boolean playerStarts = true;
	
	public KikMenuBarListener(GameController gc) {
		this.gc = gc;		
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) {

		IPlayer ai = null;
		IPlayer human = null;
		
		boolean startGame = false;
		
		// Items without an action command are ignored; an unknown command falls through every
		// branch and does nothing.
		if(e.getActionCommand()==null) return;
		if(e.getActionCommand().equals(KikActions.ABOUT)) {
			JOptionPane.showMessageDialog(null, 
					"Author: Example Author, www.author.example", 
					"About", JOptionPane.INFORMATION_MESSAGE);
		}
		
		// player selection options
		else if(e.getActionCommand().equals(KikActions.NG_EASY)) {
			startGame = true;
			ai = new EasyAI();
		} else if (e.getActionCommand().equals(KikActions.NG_MEDIUM)) {
			startGame = true;
			ai = new MediumAI();
		} else if (e.getActionCommand().equals(KikActions.NG_HARD)) {
			startGame = true;
			ai = new HardAI();
		}
		
		
		// radio buttons
		else if (e.getActionCommand().equals(KikActions.RB_COMPUTER_STARTS)) {
			playerStarts = false;
		} else if (e.getActionCommand().equals(KikActions.RB_PLAYER_STARTS)) {
			playerStarts = true;
		} 
		
		else if (e.getActionCommand().equals(KikActions.EXIT)) {
			System.exit(0);
		}
		
		
		if(startGame) {
			
			human = new HumanPlayer(gc.getPlayerClickController());
			
			// The starting player becomes p1; e.g. with "Computers starts" selected and Hard game
			// chosen, p1 is the HardAI and p2 the human.
			IPlayer p1 = playerStarts? human: ai;
			IPlayer p2 = playerStarts?ai:human;
			
			// Any running game is stopped, and its thread has ended, before the new one is
			// prepared and a new thread is started for it; a stopped game still running would
			// clear the new game's board.
			while (gameThread != null && gameThread.isAlive()) {
				gc.stopGame();
				try {
					gameThread.join(50);
				} catch (InterruptedException ie) {
					// If interrupted while waiting, no new game is prepared or started.
					return;
				}
			}
			gc.prepareGame(GameInfo.getGameInfo(p1, p2, Settings.BOARD_SIZE));
			
			gameThread = new Thread(new Runnable() {				
				@Override
				public void run() {
					gc.playGame();					
				}
			}, "Game thread");
			gameThread.start();
			
			
		}
		
	}

}
