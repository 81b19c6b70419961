package org.qualevo.engine2d.physics.objects;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.Random;

import org.qualevo.engine2d.misc.RectVisibleChecker;
import org.qualevo.engine2d.visualObject.VisualObject;

/**
 * Ball centred on (x, y), drawn as a filled circle.
 */
public class BallPO extends DynamicPhysicalObject implements VisualObject {

    public static final double DEFAULT_RADIUS = 3.0;
    /** Random balls get speed components up to this value either way. */
    public static final double RANDOM_MAX_SPEED = 50.0;
    /**
     * One generator shared by all random balls.
     */
    static final Random gen = new Random();

    public double radius = DEFAULT_RADIUS;

    public BallPO(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * A ball placed at random inside a size by size square, moving at a random speed.
     */
    public static BallPO getRandomBall(int size) {
        // Size 500 gives span 494, so centres fall in [3, 497) and the whole ball lies inside;
        // speed components fall in [-50, 50).
        double span = size - 2 * DEFAULT_RADIUS;
        BallPO ball = new BallPO(DEFAULT_RADIUS + gen.nextDouble() * span, DEFAULT_RADIUS + gen.nextDouble() * span);
        ball.setSpeedx((gen.nextDouble() * 2 - 1) * RANDOM_MAX_SPEED);
        ball.setSpeedy((gen.nextDouble() * 2 - 1) * RANDOM_MAX_SPEED);
        return ball;
    }

    public final void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * The area of the circle, the volume of a ball in the plane.
     */
    @Override
    public double getVolume() {
        return Math.PI * radius * radius;
    }

    @Override
    public void drawVisualization(Graphics2D g2d, int animNo, double currentGlobalScale) {
        // Fills with the graphics' current colour; animNo and the scale do not change the shape.
        g2d.fill(new Ellipse2D.Double(x - radius, y - radius, radius * 2, radius * 2));
    }

    @Override
    public boolean contains(int x, int y) {
        double dx = x - this.x;
        double dy = y - this.y;
        // Inclusive: a point exactly on the rim counts as inside.
        return dx * dx + dy * dy <= radius * radius;
    }

    @Override
    public boolean isVisible(int absx, int absy, int xsize, int ysize) {
        // Tests the bounding square, not the circle.
        return RectVisibleChecker.isVisible(new Rectangle2D.Double(x - radius, y - radius, radius * 2, radius * 2), absx, absy, xsize, ysize);
    }
}
