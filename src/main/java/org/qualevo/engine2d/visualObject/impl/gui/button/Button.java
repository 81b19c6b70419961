/*
 * Clickable, highlightable rectangle that draws nothing itself. Position and size are kept in
 * fields and mirrored in a Rectangle2D that is used for hit tests and visibility checks. Clicks go
 * to optional left and right handlers, and the highlighted flag is only stored so subclasses can
 * read it when drawing.
 */
package org.qualevo.engine2d.visualObject.impl.gui.button;

import java.awt.geom.Rectangle2D;

import org.qualevo.engine2d.action.ClickActionHandler;
import org.qualevo.engine2d.action.ClickActionInfo;
import org.qualevo.engine2d.misc.RectVisibleChecker;
import org.qualevo.engine2d.visualObject.HighlightableObject;
import org.qualevo.engine2d.visualObject.LeftClickableObject;
import org.qualevo.engine2d.visualObject.RightClickableObject;
import org.qualevo.engine2d.visualObject.impl.gui.eltContent.IContent;

public class Button
        implements LeftClickableObject, RightClickableObject, HighlightableObject {

    protected double x, y, width, height;
    protected IContent content;
    protected boolean highlighted = false;
    /**
     * Copy of x, y, width and height that only the constructor and setPosition rebuild, so writing
     * the protected fields directly leaves hit tests at the old place.
     */
    Rectangle2D.Double bounds;
    ClickActionHandler leftClickActionHindler;
    ClickActionHandler rightClickActionHindler;

    public Button(
            double x, double y,
            double width, double height) {
        
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        buildBounds();
    }

    private void buildBounds() {
        bounds = new Rectangle2D.Double(x, y, width, height);
    }

    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
        buildBounds();
    }

    @Override
    public boolean contains(int x, int y) {
        // Uses Rectangle2D insideness, where the left and top edges count and the right and bottom
        // edges do not. With bounds (10, 10, 20, 20), the point (10, 10) is inside and (30, 30) is
        // not.
        return bounds.contains(x, y);
    }

    public boolean isVisible(int modx, int mody, int xsize, int ysize) {
        return RectVisibleChecker.isVisible(bounds, modx, mody, xsize, ysize);
    }

    public boolean isVisible() {
        return true;
    }

    public final IContent getContent() {
        return content;
    }

    public final void setContent(IContent content) {
        this.content = content;
    }

    @Override
    public void highlighted(boolean self) {
        this.highlighted = self;
    }

    @Override
    public final void leftClicked(boolean self, int x, int y) {
        // With no handler set the click is ignored; otherwise each click builds a new
        // ClickActionInfo from the point and the self flag.
        if (leftClickActionHindler != null) {
            leftClickActionHindler.handleClickAction(new ClickActionInfo(x, y, self));
        }
    }

    @Override
    public final void rightClicked(boolean self, int x, int y) {
        if (rightClickActionHindler != null) {
            rightClickActionHindler.handleClickAction(new ClickActionInfo(x, y, self));
        }
    }

    public final void setLeftClickActionHindler(ClickActionHandler leftClickActionHindler) {
        this.leftClickActionHindler = leftClickActionHindler;
    }

    public final void setRightClickActionHindler(ClickActionHandler rightClickActionHindler) {
        this.rightClickActionHindler = rightClickActionHindler;
    }
}
