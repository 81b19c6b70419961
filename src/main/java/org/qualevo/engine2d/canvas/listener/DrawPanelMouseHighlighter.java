package org.qualevo.engine2d.canvas.listener;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.canvas.command.CommandService;
import org.qualevo.engine2d.canvas.command.HighlightedGC;

/**
 * Sends a highlight command for every pointer move, without throttling; drags are ignored.
 */
public class DrawPanelMouseHighlighter implements MouseMotionListener {

    private final DrawPanel drawPanel;

    public DrawPanelMouseHighlighter(DrawPanel drawPanel) {
        this.drawPanel = drawPanel;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    /**
     * Called by EventDispatchThread in AWT package. Used to set highlighted
     * entity fields.
     *
     * @param e MouseEvent passed from AWT thread
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        // Coordinates are panel pixels as AWT reports them.
        CommandService.getService().submitCommand(new HighlightedGC(drawPanel, e.getX(), e.getY()));
    }
}
