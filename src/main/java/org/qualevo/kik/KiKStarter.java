/*
 * Starts the game by running its GUI through the frame simulation runner; IN_ROW_TO_WIN sets the
 * run length the board inspector checks for.
 */
package org.qualevo.kik;

import org.qualevo.engine2d.sim.FrameSimRunner;
import org.qualevo.kik.gui.KiKGui;

public class KiKStarter extends FrameSimRunner {
    public static final int IN_ROW_TO_WIN = 5;
    public static final boolean DEBUG = false;

    public KiKStarter() {
        super(new KiKGui());
    }

    public static void main(String[] args) {
        new KiKStarter().start();
    }
}
