/*
 * Holds one stroke to swap into a Graphics2D and back again. switchToThisStroke saves the
 * graphics' current stroke and installs the held one, and switchToOrgStroke restores the saved
 * one, so the two calls must pair in that order. The int form builds a round-capped, round-joined
 * BasicStroke of that width.
 */
package org.qualevo.engine2d.misc;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class StrokeKeeper {

    Stroke thisStroke;
    Stroke keptStroke;

    public StrokeKeeper(Stroke thisStroke) {
        setStroke(thisStroke);
    }

    public StrokeKeeper(int strokeWidth) {
        setStroke(strokeWidth);
    }

    public void switchToThisStroke(Graphics2D g2d) {
        keptStroke = g2d.getStroke();
        g2d.setStroke(thisStroke);
    }

    public void switchToOrgStroke(Graphics2D g2d) {
        g2d.setStroke(keptStroke);
    }

    public void setStroke(Stroke stroke) {
        this.thisStroke = stroke;
    }

    public void setStroke(int width) {
        this.thisStroke = new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    }
}
