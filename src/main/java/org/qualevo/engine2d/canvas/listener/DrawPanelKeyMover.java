/*
 * Turns arrow-key presses into view moves by submitting a MoveViewGC to the shared CommandService,
 * at most once per 20 ms; presses that arrive inside that window are dropped, not queued.
 */
package org.qualevo.engine2d.canvas.listener;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.canvas.command.CommandService;
import org.qualevo.engine2d.canvas.command.MoveViewGC;

public class DrawPanelKeyMover implements KeyListener {

    DrawPanel drawPanel;
    private static final int RUN_DELAY = 20;

    public DrawPanelKeyMover(DrawPanel drawPanel) {
        this.drawPanel = drawPanel;
    }

    private long lastRun = 0;

    @Override
    public void keyPressed(KeyEvent e) {
        // With lastRun at 1000, a press at 1020 is ignored and one at 1021 runs, because the delay
        // must be strictly exceeded.
        if (lastRun + RUN_DELAY < System.currentTimeMillis()) {
            int x = 0;
            int y = 0;
            // Each arrow shifts one axis by 5: left gives x = +5, right x = -5, up y = +5, down y
            // = -5.
            if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                x += 5;
            }
            if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                x -= 5;
            }
            if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                y -= 5;
            }
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                y += 5;
            }
            CommandService.getService().submitCommand(new MoveViewGC(drawPanel, x, y));
            lastRun = System.currentTimeMillis();
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }
}
