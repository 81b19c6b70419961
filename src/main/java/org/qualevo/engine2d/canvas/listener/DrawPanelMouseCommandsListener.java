/*
 * Turns short mouse clicks into selection or order commands for the DrawPanel. mousePressed
 * records the press, and mouseReleased compares that press point with the release point. A
 * LeftClickedGC (button 1) or RightClickedGC (button 3) is submitted to the CommandService at the
 * release position only when the two points are less than 10 apart by MathUtils.distanceBetween,
 * so drags do not count as clicks.
 */
package org.qualevo.engine2d.canvas.listener;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import org.qualevo.engine2d.MathUtils;
import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.canvas.command.CommandService;
import org.qualevo.engine2d.canvas.command.LeftClickedGC;
import org.qualevo.engine2d.canvas.command.RightClickedGC;

public class DrawPanelMouseCommandsListener implements MouseListener {

    private static final int NO_ACTION = -1;
    private static final int SELECT_ACTION = 10;
    private static final int ORDER_ACTION = 11;
    DrawPanel drawPanel;
    private MouseEvent lastPressedEvent;

    public DrawPanelMouseCommandsListener(DrawPanel drawPanel) {
        this.drawPanel = drawPanel;
    }

    /**
     * Maps the button that changed state to an action code; the middle button and any others give
     * NO_ACTION, and no command is submitted for them.
     */
    private int getClickActionFromButtons(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
            return SELECT_ACTION;
        }
        if (e.getButton() == MouseEvent.BUTTON3) {
            return ORDER_ACTION;
        }
        return NO_ACTION;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Kept so mouseReleased can measure how far the pointer travelled; the release handling
        // relies on a press having been recorded before it.
        lastPressedEvent = e;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (MathUtils.distanceBetween(lastPressedEvent.getX(), lastPressedEvent.getY(), e.getX(), e.getY()) < 10) {
            switch (getClickActionFromButtons(e)) {
                case SELECT_ACTION:
                    CommandService.getService().submitCommand(new LeftClickedGC(drawPanel, e.getX(), e.getY()));
                    break;
                case ORDER_ACTION:
                    CommandService.getService().submitCommand(new RightClickedGC(drawPanel, e.getX(), e.getY()));
                    break;
                default:
                    break;
            }
        }
    }
}
