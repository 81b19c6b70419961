/*
 * Contract for starting, stopping and checking a panel's periodic repaint loop.
 */
package org.qualevo.engine2d.canvas;

public interface DrawPanelRepainter {

    void stopRepainting();
    void startRepainting();
    boolean isAlive();

}
