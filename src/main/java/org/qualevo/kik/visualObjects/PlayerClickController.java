package org.qualevo.kik.visualObjects;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.qualevo.engine2d.visualObject.LeftClickableObject;
import org.qualevo.engine2d.visualObject.PrioritizedVisualObject;
import org.qualevo.kik.Settings;

/**
 * Controller class that handles clickable board field
 *
 */
public class PlayerClickController implements PrioritizedVisualObject, LeftClickableObject {

	int clickedCol;
	int clickedRow;
	Object semaphore = new Object();
	Rectangle bounds = new Rectangle(Settings.BOARD_BORDER_WIDTH, Settings.BOARD_BORDER_WIDTH, Settings.BOARD_WIDTH, Settings.BOARD_HEIGHT);

	@Override
	public boolean contains(int x, int y) {
		return bounds.contains(x, y);
	}

	@Override
	public void drawVisualization(Graphics2D g2d, int animNo, double scale) {
	}

	@Override
	public boolean isVisible(int modx, int mody, int xsize, int ysize) {
		return true;
	}

	@Override
	public int getDrawPriority() {
		return DrawPriorities.BOARD_CLICKER.priority;
	}

	@Override
	public void leftClicked(boolean self, int x, int y) {
		// Only a click counts; the un-click sent when a later click hits nothing is no move.
		if (!self)
			return;
		// Converts pixels to a cell using a 5 pixel margin and 30 pixel cells, for example x=70
		// gives (70-5)/30 = column 2.
		clickedRow = (y - Settings.BOARD_BORDER_WIDTH) / 30;
		clickedCol = (x - Settings.BOARD_BORDER_WIDTH) / 30;
		// The fields are written before notify, and the waiting thread reads them only after it
		// gets the lock back.
		synchronized (semaphore) {
			semaphore.notify();
		}
	}

	/**
	 * Waits until field is left clicked or game termination occurs
	 * @return player click on board
	 */
	public Dimension waitForClick() {
		synchronized (semaphore) {
			try {
				// notify wakes one waiter only, and a click made while nobody is waiting is lost.
				// A spurious wakeup or newGameStarts also returns the last stored cell.
				semaphore.wait();
			} catch (InterruptedException e) {
				System.out.println("Click waiting finished - click occured");
			}
		}
		return new Dimension(clickedCol, clickedRow);
	}

	/**
	 * Notifies that new game is starting
	 */
	public void newGameStarts() {
		synchronized (semaphore) {
			// Wakes every waiting thread so that blocked getNextMove calls return when a new game
			// starts.
			semaphore.notifyAll();
		}
	}
}
