/*
 * JUnit tests for Vector2D. Each angle case is checked in both directions, the main method's
 * rotation output is captured from standard output, and projections onto a direction are compared
 * component by component. Vectors use screen coordinates where negative y points up, so a positive
 * angle turns clockwise on screen.
 */
package org.qualevo.engine2d.space2d;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.qualevo.engine2d.MathUtils;

public class Vector2DTest {

    @Before
    public void setUp() throws Exception {
    }

    private void assertAngleBetween(Vector2D v1, Vector2D v2, double expected) {

        // The tolerance is tiny, so the angle must match almost exactly.
        Assert.assertEquals(expected, v1.angleBetween(v2), 2.2250738585072014e-307);
        // Swapping the two vectors should negate the angle, mapped back into the range from -pi to
        // pi.
        Assert.assertEquals(MathUtils.normalizeAngleMinPiToPi(-expected), v2.angleBetween(v1), 2.2250738585072014e-307);
    }

    @Test
    public void testAngleBetween() {
        Vector2D top = new Vector2D(0, -1);
        Vector2D left = new Vector2D(-1, 0);
        Vector2D right = new Vector2D(1, 0);
        Vector2D bottom = new Vector2D(0, 1);

        Vector2D ur = new Vector2D(1, -1);
        Vector2D ul = new Vector2D(-1, -1);
        Vector2D br = new Vector2D(1, 1);
        Vector2D bl = new Vector2D(-1, 1);

        // top
        assertAngleBetween(top, top, 0);
        assertAngleBetween(top, right, Math.PI / 2);
        assertAngleBetween(top, left, -Math.PI / 2);
        // atan2(1, 0) - atan2(-1, 0) = pi/2 - (-pi/2) = pi.
        assertAngleBetween(top, bottom, Math.PI);

        // right
        assertAngleBetween(right, top, -Math.PI / 2);
        assertAngleBetween(right, right, 0);
        assertAngleBetween(right, left, Math.PI);
        assertAngleBetween(right, bottom, Math.PI / 2);

        // left
        assertAngleBetween(left, top, Math.PI / 2);
        // atan2(0, 1) - atan2(0, -1) = 0 - pi = -pi, which angleBetween returns as pi.
        assertAngleBetween(left, right, Math.PI);
        assertAngleBetween(left, left, 0);
        assertAngleBetween(left, bottom, -Math.PI / 2);

        // bottom
        assertAngleBetween(bottom, top, Math.PI);
        assertAngleBetween(bottom, right, -Math.PI / 2);
        assertAngleBetween(bottom, left, Math.PI / 2);
        assertAngleBetween(bottom, bottom, 0);

        // up right
        assertAngleBetween(ur, top, -Math.PI / 4);
        assertAngleBetween(ur, right, Math.PI / 4);
        // atan2(1, 0) - atan2(-1, 1) = pi/2 + pi/4 = 3pi/4.
        assertAngleBetween(ur, bottom, Math.PI * 0.75);
        // The raw difference is pi + pi/4 = 5pi/4, and the expected value shows it wrapped to
        // -3pi/4.
        assertAngleBetween(ur, left, -Math.PI * 0.75);

        // up left
        assertAngleBetween(ul, top, Math.PI / 4);
        assertAngleBetween(ul, left, -Math.PI / 4);
        assertAngleBetween(ul, right, Math.PI * 0.75);
        assertAngleBetween(ul, bottom, -Math.PI * 0.75);

        // bottom right
        assertAngleBetween(br, bottom, Math.PI / 4);
        assertAngleBetween(br, right, -Math.PI / 4);
        assertAngleBetween(br, top, -Math.PI * 0.75);
        assertAngleBetween(br, left, Math.PI * 0.75);

        // bottom left
        assertAngleBetween(bl, bottom, -Math.PI / 4);
        assertAngleBetween(bl, left, Math.PI / 4);
        assertAngleBetween(bl, top, Math.PI * 0.75);
        assertAngleBetween(bl, right, -Math.PI * 0.75);
        // atan2(1, 1) - atan2(1, -1) = pi/4 - 3pi/4 = -pi/2.
        assertAngleBetween(bl, br, -Math.PI / 2);

        assertAngleBetween(ul, ur, Math.PI / 2);
        assertAngleBetween(ur, br, Math.PI / 2);
        assertAngleBetween(ul, bl, -Math.PI / 2);
    }

    @Test
    public void testMainPrintsHundredRotations() {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // The autoflushing stream collects every println from main, and the finally restores the
        // real stream even if main throws.
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            Vector2D.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // \R matches any line break, so the split works for both \n and \r\n endings.
        String[] lines = printed.toString().trim().split("\\R");
        // The loop test a++ < 100 holds for a from 0 to 99, so exactly 100 lines are printed.
        Assert.assertEquals(100, lines.length);
        // The first line is printed before any rotation.
        Assert.assertEquals("V[1.0,0.0]", lines[0]);
        // fifty steps of pi/50 make half a turn
        Assert.assertTrue(lines[50], lines[50].startsWith("V[-1.0") || lines[50].startsWith("V[-0.99999"));
    }

    private void assertVectorOnDirection(Vector2D vect, Vector2D dir, Vector2D exp) {
        Vector2D res = vect.getVectorOnDirection(dir);
        // Components are compared within 1e-10 because the projection goes through the cosine of
        // an angle and is seldom exact.
        Assert.assertEquals(exp.getX(), res.getX(), 0.0000000001);
        Assert.assertEquals(exp.getY(), res.getY(), 0.0000000001);
    }

    @Test
    public void testVectorOnDirection() {
        // Results point along dir even when the vector points partly against it: (5, 3) on (0, -1)
        // is expected as (0, -3), not (0, 3).
        assertVectorOnDirection(new Vector2D(5d, 3d), new Vector2D(0, -1), new Vector2D(0, -3));
        assertVectorOnDirection(new Vector2D(1d, 1d), Vector2D.RIGHT(), new Vector2D(1, 0));
        assertVectorOnDirection(new Vector2D(4d, 1d), Vector2D.RIGHT(), new Vector2D(4, 0));
        // Perpendicular vectors such as (1, 1) and (1, -1) project to zero.
        assertVectorOnDirection(new Vector2D(1d, 1d), new Vector2D(1, -1), Vector2D.NULL());
        assertVectorOnDirection(Vector2D.TOP(), Vector2D.LEFT(), Vector2D.NULL());
        assertVectorOnDirection(Vector2D.BOTTOM(), Vector2D.LEFT(), Vector2D.NULL());
        assertVectorOnDirection(new Vector2D(1d, 1d), new Vector2D(-1, 1), Vector2D.NULL());
        assertVectorOnDirection(new Vector2D(1d, 1d), new Vector2D(1, 1), new Vector2D(1, 1));
        // A vector projected onto itself gives itself back, whatever its length.
        assertVectorOnDirection(new Vector2D(5d, 5d), new Vector2D(5, 5), new Vector2D(5, 5));

    }
}
