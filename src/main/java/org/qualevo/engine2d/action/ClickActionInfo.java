package org.qualevo.engine2d.action;

/**
 * What a click handler is told: the click point and whether the button went down.
 */
public class ClickActionInfo
{
    private final int x;
    private final int y;
    private final boolean pressed;

    /**
     * All fields are final, so one instance can be handed to several click handlers unchanged.
     */
    public ClickActionInfo(int x, int y, boolean pressed)
    {
        this.x = x;
        this.y = y;
        this.pressed = pressed;
    }

    public final int getX()
    {
        return x;
    }

    public final int getY()
    {
        return y;
    }

    public final boolean isPressed()
    {
        return pressed;
    }
}
