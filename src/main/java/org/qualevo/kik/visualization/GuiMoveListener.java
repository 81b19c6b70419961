package org.qualevo.kik.visualization;

import java.awt.Dimension;

import org.qualevo.kik.game.Board;
import org.qualevo.kik.game.Token;
import org.qualevo.kik.gui.KiKGui;
import org.qualevo.kik.visualObjects.TokenVO;

/**
 * Implementation of MoveListener interface which adds moves visualization to GUI 
 *
 */
public class GuiMoveListener implements MoveListener {

	KiKGui gui;

	/**
	 * Initialize with specific instance of GUI
	 * @param gui
	 */
	public GuiMoveListener(KiKGui gui) {
		this.gui = gui;

	}

	@Override
	public void moveIssued(Dimension d, Token t, Board board) {
		// If TokenVO.getToken returns null for a token that is neither CIRCLE nor CROSS, that null
		// goes to addVO. Width is the column and height is the row.
		gui.addVO(TokenVO.getToken(d.width, d.height, t));
	}

}
