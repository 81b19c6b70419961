/*
 * Static 2D helpers for distance, vector length, rotation about the origin and wrapping angles
 * into a range.
 */
package org.qualevo.engine2d;

public class MathUtils
{
    public static final double distanceBetween(double x1, double y1, double x2, double y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return Math.sqrt(dx*dx + dy*dy);
    }
    
    /**
     * Wraps into (-π, π], with -π mapped to π. For example, 3π/2 becomes -π/2.
     */
    public static final double normalizeAngleMinPiToPi(double d) {
        double angle = normalizeAngle(d, -Math.PI, Math.PI);
        if (angle == -Math.PI) {
            return Math.PI;
        } else {
            return angle;
        }
    }
    
    public static final double normalizeAngle(double d, double minVal, double maxVal) {
        // ranges narrower than 2PI are left unchanged
        if (maxVal - minVal < Math.PI * 2) {
            return d;
        }
        
        // With range [-π, π], d = 7 steps down once to about 0.717. Values already in range pass
        // both loops unchanged.
        while (d>maxVal) {
            d = d - 2 * Math.PI; 
        }
        while (d<minVal) {
            d = d + 2 * Math.PI; 
        }
        return d;
    }
    
    /**
     * Rotates (x, y) about the origin by angle radians and returns a new array {x', y'}. For
     * example, rotate(1, 0, π/2) gives about (0, 1).
     */
    public static final double[] rotate(double x, double y, double angle)
    {
        double val[] = new double[2];
        val[0] = x * Math.cos(angle) - y * Math.sin(angle);
        val[1] = x * Math.sin(angle) + y * Math.cos(angle);
        return val;
    }
    
    public static double quadraticSum(double x, double y)
    {
        return Math.sqrt(x*x + y*y);
    }
}
