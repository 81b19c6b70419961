/*
 * Button that paints itself: a filled rectangle, then a border drawn with its own stroke width,
 * then any content on top. Highlighting swaps both the fill and border colours, and the content
 * receives the flag so it can pick its own colours.
 */
package org.qualevo.engine2d.visualObject.impl.gui.button;

import java.awt.Color;
import java.awt.Graphics2D;

import org.qualevo.engine2d.misc.StrokeKeeper;
import org.qualevo.engine2d.visualObject.VisualObject;

public class DrawnButtonVO extends Button implements VisualObject {

    private Color insideColor = Color.BLACK;
    private Color insideColorHighlighted = Color.DARK_GRAY;
    private Color borderColor = Color.LIGHT_GRAY;
    private Color borderColorHighlighted = Color.WHITE;
    int borderWidth = 1;

    public DrawnButtonVO(
            double x, double y, double width, double height) {
        super(x, y, width, height);
    }
    /**
     * Field initializers run in textual order before the constructor body, so this receives
     * borderWidth's value of 1; setBorderWidth keeps the two in step afterwards.
     */
    StrokeKeeper sk = new StrokeKeeper(borderWidth);

    @Override
    public void drawVisualization(Graphics2D g2d, int animNo, double scale) {
        Color ic = highlighted ? insideColorHighlighted : insideColor;
        Color bc = highlighted ? borderColorHighlighted : borderColor;

        g2d.setColor(ic);
        g2d.fill(bounds);
        // The stroke is switched only around the border, so the fill and the content use whatever
        // stroke was set before this call.
        sk.switchToThisStroke(g2d);

        g2d.setColor(bc);
        g2d.draw(bounds);
        sk.switchToOrgStroke(g2d);

        if (content != null) {
            content.drawSelf(g2d, x, y, width, height, highlighted);
        }
    }

    /**
     * The parameter order is border, inside, then their highlighted forms, which differs from the
     * order of the fields.
     */
    public final void setColors(Color border, Color inside, Color borderHigh, Color insideHigh) {
        this.borderColor = border;
        this.insideColor = inside;
        this.borderColorHighlighted = borderHigh;
        this.insideColorHighlighted = insideHigh;
    }

    public final Color getInsideColor() {
        return insideColor;
    }

    public final void setInsideColor(Color insideColor) {
        this.insideColor = insideColor;
    }

    public final Color getInsideColorHighlighted() {
        return insideColorHighlighted;
    }

    public final void setInsideColorHighlighted(Color insideColorHighlighted) {
        this.insideColorHighlighted = insideColorHighlighted;
    }

    public final Color getBorderColor() {
        return borderColor;
    }

    public final void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public final Color getBorderColorHighlighted() {
        return borderColorHighlighted;
    }

    public final void setBorderColorHighlighted(Color borderColorHighlighted) {
        this.borderColorHighlighted = borderColorHighlighted;
    }

    public final int getBorderWidth() {
        return borderWidth;
    }

    /**
     * The width is also passed to sk because the border is drawn with sk's stroke, not with this
     * field.
     */
    public final void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        sk.setStroke(borderWidth);
    }
}
