/*
 * Zooms the DrawPanel on mouse wheel turns by submitting a ZoomInGC or ZoomOutGC carrying the
 * pointer position to the shared CommandService, one command per event.
 */
package org.qualevo.engine2d.canvas.listener;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.canvas.command.CommandService;
import org.qualevo.engine2d.canvas.command.ZoomInGC;
import org.qualevo.engine2d.canvas.command.ZoomOutGC;

public class DrawPanelMouseWheelMover implements MouseWheelListener {

    private final DrawPanel drawPanel;

    public DrawPanelMouseWheelMover(DrawPanel drawPanel) {
        this.drawPanel = drawPanel;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent mwe) {
        // A rotation of 3 notches still yields a single ZoomOutGC, not three.
        int amount = mwe.getWheelRotation();
        // Positive rotation (towards the user) zooms out, negative zooms in; a fraction of a notch
        // does nothing.
        if (amount > 0) {
            CommandService.getService().submitCommand(new ZoomOutGC(drawPanel, mwe.getX(), mwe.getY()));
        } else if (amount < 0) {
            CommandService.getService().submitCommand(new ZoomInGC(drawPanel, mwe.getX(), mwe.getY()));
        }
    }
}
