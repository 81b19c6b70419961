package org.qualevo.kik.player.human;

import java.awt.Dimension;

import javax.swing.JOptionPane;

import org.qualevo.kik.game.Board;
import org.qualevo.kik.player.AbstractPlayer;
import org.qualevo.kik.visualObjects.PlayerClickController;

/**
 * Human based player implementation. This class uses instance of PlayerClickController class to acquire users moves.
 * This class also visualizes some information (like game results) using simple dialog boxes.
 *
 */
public class HumanPlayer extends AbstractPlayer implements IHumanPlayer {

	/**
	 * Controller object for acquiring players moves
	 * @see PlayerClickController
	 */
	PlayerClickController pcc;

	/**
	 * Initializes this instance with specific PlayerClickController
	 * @see PlayerClickController
	 * @param pcc
	 */
	public HumanPlayer(PlayerClickController pcc) {
		this.pcc = pcc;
	}

	@Override
	public void defeat() {
		// A null parent centres the modal dialog on screen, and the caller waits until the user
		// closes it.
		JOptionPane.showMessageDialog(null, "You lost", "Defeat", JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public void victory() {
		JOptionPane.showMessageDialog(null, "You won", "Victory", JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public Dimension getNextMove(Board board) {
		// Blocks the calling thread until PlayerClickController.waitForClick returns, so this must
		// not run on the Swing event thread, which delivers the click that releases it.
		return pcc.waitForClick();
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
