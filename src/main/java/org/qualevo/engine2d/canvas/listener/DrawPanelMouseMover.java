/*
 * Pans and zooms the DrawPanel from mouse drags. mousePressed seeds the reference pointer
 * position. mouseDragged turns the change from that position into a MoveViewGC, ZoomInGC or
 * ZoomOutGC for the CommandService, then stores the current position as the new reference.
 */
package org.qualevo.engine2d.canvas.listener;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.canvas.command.CommandService;
import org.qualevo.engine2d.canvas.command.MoveViewGC;
import org.qualevo.engine2d.canvas.command.ZoomInGC;
import org.qualevo.engine2d.canvas.command.ZoomOutGC;

public class DrawPanelMouseMover implements MouseMotionListener, MouseListener {

    private static final int RUN_DELAY = 25;
    private static final int NO_ACTION = -1;
    private static final int MOVE_ACTION = 1;
    private static final int ZOOM_ACTION = 2;
    //masks
    private static final int MOVE_ON_MASK = MouseEvent.BUTTON1_DOWN_MASK;
    private static final int MOVE_OFF_MASK = MouseEvent.BUTTON3_DOWN_MASK;
    private static final int ZOOM_ON_MASK = MouseEvent.BUTTON3_DOWN_MASK | MouseEvent.BUTTON1_DOWN_MASK;

    /**
     * A left button down with the right button up masks to MOVE_ON_MASK and gives MOVE_ACTION.
     * Both buttons down fail that test but pass the ZOOM_ON_MASK test. The right button alone, or
     * no button, gives NO_ACTION.
     */
    private int getDragActionFromButtons(MouseEvent e) {
        if ((e.getModifiersEx() & (MOVE_ON_MASK | MOVE_OFF_MASK)) == MOVE_ON_MASK) {
            return MOVE_ACTION;
        }
        if ((e.getModifiersEx() & (ZOOM_ON_MASK)) == ZOOM_ON_MASK) {
            return ZOOM_ACTION;
        }
        return NO_ACTION;
    }
    private final DrawPanel drawPanel;

    public DrawPanelMouseMover(DrawPanel drawPanel) {
        this.drawPanel = drawPanel;
    }
    private int prevX = 0;
    private int prevY = 0;

    /**
     * Pans the view when dragged with only the left button pressed and zooms
     * when dragged with both left and right buttons pressed. Runs at most once
     * in 25 ms to prevent a flood of MouseEvents coming from the AWT thread.
     *
     * @param e MouseEvent passed from AWT thread
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        // Rejected events leave prevX/prevY untouched, so the next accepted event measures from
        // the last handled position and the skipped movement is still applied.
        if (lastRun + RUN_DELAY < System.currentTimeMillis()) {
            int curX = e.getX();
            int curY = e.getY();
            switch (getDragActionFromButtons(e)) {
                case MOVE_ACTION:
                    // The pixel delta is divided by the total scale and truncated to int, so a
                    // 10-pixel drag at scale 2 moves by 5, while a 1-pixel drag at scale 2 moves
                    // by 0.
                    double scale = drawPanel.getTotalScale();
                    CommandService.getService().submitCommand(
                            new MoveViewGC(drawPanel, (int) ((curX - prevX) / scale), (int) ((curY - prevY) / scale)));
                    break;
                case ZOOM_ACTION:
                    // Moving down zooms out; moving up, or not moving vertically at all, zooms in.
                    if (curY > prevY) {
                        CommandService.getService().submitCommand(new ZoomOutGC(drawPanel, e.getX(), e.getY()));
                    } else {
                        CommandService.getService().submitCommand(new ZoomInGC(drawPanel, e.getX(), e.getY()));
                    }
                    break;
                case NO_ACTION:
                default:
                    break;
            }
            // Updated after every accepted event whatever the action, so each handled drag is
            // measured from the previous handled one.
            prevX = curX;
            prevY = curY;
            lastRun = System.currentTimeMillis();
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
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
        if (getDragActionFromButtons(e) == MOVE_ACTION) {
            prevX = e.getX();
            prevY = e.getY();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }
    private long lastRun = 0;
}
