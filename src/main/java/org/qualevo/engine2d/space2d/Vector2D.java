package org.qualevo.engine2d.space2d;

import org.qualevo.engine2d.MathUtils;

/**
 * Instance of Vector2D is immutable
 *
 */
public class Vector2D extends Tuple2D {

    /**
     * These three fields are derived from x and y once, in the (x, y) constructor, and are never
     * recomputed afterwards.
     */
    protected double length;
    protected double normx;
    protected double normy;

    /**
     * This constructor skips normalizeInternal, so length, normx and normy stay 0 whatever x and y
     * the superclass holds.
     */
    public Vector2D() {
        super();
    }

    public Vector2D(double x, double y) {
        super(x, y);
        normalizeInternal();
    }

    /**
     * Computes angle between this vector and given vector
     *
     * @param vect a vector
     * @return angle between given vector and this vector in range <-pi, pi>
     */
    public double angleBetween(Vector2D vect) {
        return angleBetween(vect.x, vect.y);
    }

    /**
     * Computes angle between this vector and given coordinates
     *
     * @param vx x coordinate of a vector
     * @param vy y coordinate of a vector
     * @return angle between given vector and this vector in range <-pi, pi>
     */
    public double angleBetween(double vx, double vy) {
        // Difference of the two polar angles. For example, (0,-1) to (1,0) gives 0 - (-pi/2) =
        // pi/2.
        double angle = Math.atan2(vy, vx) - Math.atan2(this.y, this.x);

        // An exact -pi is mapped to pi, so opposite vectors report pi from both sides, as the
        // tests expect.
        if (angle == -Math.PI) {
            return Math.PI;
        }
        return MathUtils.normalizeAngle(angle, -Math.PI, Math.PI);
    }

    /**
     *
     * @todo: not sure if this even works properly...
     */
    public double dotProduct(Vector2D v) {
        return Math.cos(angleBetween(v)) * this.length * v.length;
    }

    /**
     *
     * @todo: not sure if this even works properly...
     */
    public double dotProduct(double vx, double vy) {
        // The second factor uses quadraticSum(vx, vy) where the other overload uses the stored
        // length of v.
        return Math.cos(angleBetween(vx, vy)) * this.length * MathUtils.quadraticSum(vx, vy);
    }

    /**
     * Return normalized vector of this vector. Range of values is <-1, 1> and
     * length == 1 (or 0 for a zero vector). Returned vector is not linked with
     * any object.
     *
     * Method is quite fast because all values are held internally.
     */
    public Vector2D normalize() {
        return new Vector2D(normx, normy);
    }

    /**
     * When Vector2D is created, all fields are calculated up front for faster
     * performance. Normalized vector is treated as the vector with the same
     * direction as the vector source, but length 1 (or 0 for a zero vector).
     */
    private void normalizeInternal() {
        // A zero vector leaves length at 0 and takes the else branch, so normx and normy become 0
        // rather than NaN.
        length = Math.sqrt(x * x + y * y);
        if (length != 0) {
            normx = x / length;
            normy = y / length;
        } else {
            normx = 0;
            normy = 0;
        }
    }

    @Override
    public Vector2D add(Tuple2D v) {
        return new Vector2D(this.x + v.x, this.y + v.y);
    }

    @Override
    public Vector2D subtract(Tuple2D v) {
        return new Vector2D(this.x - v.x, this.y - v.y);
    }

    public Vector2D multiply(double value) {
        return new Vector2D(x * value, y * value);
    }

    /**
     *
     * @param angle angle in clockwise move along Y axis
     */
    public Vector2D rotate(double angle) {
        // The result is a new vector, so its length and normalized values are computed again from
        // the rotated coordinates.
        double[] val = MathUtils.rotate(x, y, angle);
        return new Vector2D(val[0], val[1]);
    }

    /**
     * Returns vector laying on line that has a direction of passed vector
     */
    public Vector2D getVectorOnDirection(Vector2D v) {
        return getVectorOnDirection(v.x, v.y);
    }

    public Vector2D getVectorOnDirection(double vx, double vy) {

        double normMod = MathUtils.quadraticSum(vx, vy);
        double dotProduct = this.dotProduct(vx, vy);

        // The result is divided by normMod squared, and abs makes the scale factor non-negative,
        // so the result always points along (vx, vy). A zero direction divides by zero.
        double len = Math.abs(dotProduct / (normMod * normMod));

        return new Vector2D(vx * len, vy * len);

    }

    public double getVectorValueOnDirection(double vx, double vy) {
        Vector2D v = getVectorOnDirection(vx, vy);
        return v.getLength();
    }

    public double getVectorValueOnDirection(Vector2D vect) {
        // Only the unit direction of vect is passed, so the result does not depend on the length
        // of vect.
        return getVectorValueOnDirection(vect.normx, vect.normy);
    }

    /**
     * Sets the given vector length, resuses the vector's normalized
     * coordinates by direction
     */
    public Vector2D setLength(double length) {
        // Scales the unit direction, so a zero vector gives a zero vector for any requested
        // length.
        return new Vector2D(normx * length, normy * length);
    }

    /**
     * Gets the given vector's length
     */
    public final double getLength() {
        return length;
    }

    public final double getNormX() {
        return normx;
    }

    public double getNormY() {
        return normy;
    }

    @Override
    public String toString() {
        return new StringBuilder("V[").append(x).append(",").append(y).append("]").toString();
    }

    /**
     * Gives the same result as v1.add(v2).
     */
    public static Vector2D sum(Vector2D v1, Vector2D v2) {
        return new Vector2D(v1.x + v2.x, v1.y + v2.y);
    }

    /**
     * Vector directing to the top in screen view where x=0, y=0 is the top left
     * corner
     */
    public static Vector2D TOP() {
        return new Vector2D(0, -1);
    }

    /**
     * Vector directing to the bottom in screen view where x=0, y=0 is the top
     * left corner
     */
    public static Vector2D BOTTOM() {
        return new Vector2D(0, 1);
    }

    /**
     * Vector directing to the left in screen view where x=0, y=0 is the top
     * left corner
     */
    public static Vector2D LEFT() {
        return new Vector2D(-1, 0);
    }

    /**
     * Vector directing to the right in screen view where x=0, y=0 is the top
     * left corner
     */
    public static Vector2D RIGHT() {
        return new Vector2D(1, 0);
    }

    /**
     * Vector representing (0,0) coordinates
     */
    public static Vector2D NULL() {
        return new Vector2D(0, 0);
    }

    /**
     * Manual check: rotates (1,0) by pi/50 a hundred times, which is two full turns, printing each
     * step.
     */
    public static void main(String[] args) {
        int a = 0;
        Vector2D v = new Vector2D(1, 0);
        while (a++ < 100) {
            System.out.println(v);
            v = v.rotate(Math.PI / 50);
        }

    }
}
