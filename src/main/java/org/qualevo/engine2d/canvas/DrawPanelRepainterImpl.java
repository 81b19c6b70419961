/*
 * Repaints the panel on a daemon thread, sleeping WAIT_TIME ms between calls while the volatile
 * flag is set. stopRepainting clears the flag, waits for the thread to end and nulls it, which
 * lets startRepainting create a new one.
 */
package org.qualevo.engine2d.canvas;

/**
 * A threaded repainter of a DrawPanel object.
 * After starting the thread, repaint of the panel takes
 * place every 30 ms.
 */
public class DrawPanelRepainterImpl implements DrawPanelRepainter, Runnable {

	protected static final int WAIT_TIME = 30;
	protected DrawPanel panel;
	protected Thread repaintThread = null;
	/**
	 * The loop checks this once per pass, so clearing it stops the thread after its current sleep
	 * and repaint.
	 */
	protected volatile boolean repaint = false;
	
	public DrawPanelRepainterImpl(DrawPanel map) {
		panel = map;		
	}
	
	@Override
	public void run() {
		while (repaint) {
			try {
				Thread.sleep(WAIT_TIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			panel.repaint();
		}
	}
	
	@Override
	public synchronized void stopRepainting() {
		repaint = false;
		if (repaintThread == null) {
			return;
		}
		// Polls every 1 ms, so this blocks for up to about one WAIT_TIME sleep.
		while (repaintThread.isAlive()) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		repaintThread = null;
	}
	
	@Override
	public synchronized void startRepainting() {
		// A second start without a stop throws; DrawPanel.setVisible checks isAlive first.
		if (repaintThread == null) {
			prepareThread();
			repaintThread.start();
		} else {
			throw new RedrawerThreadException("Start repainting called while thread was still running");
		}
	}
	
	@Override
	public synchronized boolean isAlive() {
		return repaintThread != null && repaintThread.isAlive();
	}
	
	private void prepareThread() {
		repaintThread = new Thread(this);
		repaintThread.setDaemon(true);
		repaintThread.setName("StarMap repainter thread");
		repaint = true;
	}

}
