/*
 * Draws a vector as a line, red by default, that starts at a PhysicalObject and ends at a
 * separately set offset. setValue stores the offset already scaled and truncated to ints. Each
 * draw reads the object's current position, so the line moves with the object while the offset
 * stays the same until the next setValue.
 */
package org.qualevo.engine2d.visualObject.impl;

import java.awt.Color;
import java.awt.Graphics2D;

import org.qualevo.engine2d.physics.objects.PhysicalObject;
import org.qualevo.engine2d.space2d.Vector2D;
import org.qualevo.engine2d.visualObject.PrioritizedVisualObject;

public class VectorVO implements PrioritizedVisualObject {

    private static final int VECTOR_SIZE_MOD = 2;
    protected int x1, y1, valx, valy;
    protected PhysicalObject attachedTo;
    protected Color color = Color.RED;
    protected boolean valueSet = false;
    int sizeMod = 1;

    /**
     * Creates Vector2D draw object. Draws a line starting at {@code attachedTo}, offset by the
     * stored value (already scaled by VECTOR_SIZE_MOD and sizeMod when set).
     * @param attachedTo
     */
    public VectorVO(PhysicalObject attachedTo) {
        this.attachedTo = attachedTo;
    }

    @Override
    public int getDrawPriority() {
        return 60;
    }



    @Override
    public boolean contains(int x, int y) {
        return false;
    }

    @Override
    public void drawVisualization(Graphics2D g2d, int animNo, double scale) {
        // Without an attached object nothing is drawn; scale and animNo are not used.
        if(attachedTo == null) {
            return;
        }
        // The int cast truncates the position, so 12.9 becomes 12.
        this.x1 = (int) attachedTo.getX();
        this.y1 = (int) attachedTo.getY();

        g2d.setColor(color);
        g2d.drawLine(x1, y1, valx + x1, valy + y1);
    }

    @Override
    public boolean isVisible(int modx, int mody, int xsize, int ysize) {
        return true;
    }

    /**
     * Returns the stored scaled ints, not the vector given to setValue: with sizeMod 1,
     * setValue(3.7, -1.2) stores 7 and -2.
     */
    public final Vector2D getValue() {
        return new Vector2D(valx, valy);
    }

    public void setValue(Vector2D value) {
        this.valueSet = true;
        this.valx = (int) (value.getX() * VECTOR_SIZE_MOD * sizeMod);
        this.valy = (int) (value.getY() * VECTOR_SIZE_MOD * sizeMod);
    }

    public void setValue(double valx, double valy) {
        this.valueSet = true;
        this.valx = (int) (valx * VECTOR_SIZE_MOD * sizeMod);
        this.valy = (int) (valy * VECTOR_SIZE_MOD * sizeMod);
    }

    public final Color getColor() {
        return color;
    }

    public final void setColor(Color color) {
        this.color = color;
    }

    public final int getSizeMod() {
        return sizeMod;
    }

    /**
     * A new sizeMod only affects later setValue calls; the stored offset is not rescaled.
     */
    public final void setSizeMod(int sizeMod) {
        this.sizeMod = sizeMod;
    }

}
