package org.qualevo.engine2d.physics.engine.collision;

import org.qualevo.engine2d.MathUtils;
import org.qualevo.engine2d.physics.objects.BallPO;

/**
 * Collision test and elastic collision of two balls, shared by the engines.
 */
public class BallCollisionFunction {

    public boolean checkCollisionEvent(BallPO b1, BallPO b2) {
        //Simple algorithm
        double minDistance = b1.radius + b2.radius;
        double x1 = b1.getX();
        double x2 = b2.getX();
        double y1 = b1.getY();
        double y2 = b2.getY();
        double distance = MathUtils.distanceBetween(x1, y1, x2, y2);
        // Touching counts as a collision, since the test uses less-than-or-equal.
        if (distance <= minDistance) {
            return true;
        }
        return false;
    }

    /**
     * Sets both speeds for a collision along the line between the centres, then separates the
     * balls. The centres must differ, as the normal divides by their distance.
     */
    public void collide(BallPO b1, BallPO b2, double dt) {
        double x1 = b1.getX();
        double x2 = b2.getX();
        double y1 = b1.getY();
        double y2 = b2.getY();
        double vx1 = b1.getSpeedx();
        double vy1 = b1.getSpeedy();
        double vx2 = b2.getSpeedx();
        double vy2 = b2.getSpeedy();
        // Restitution is the mean of both bounce factors, e.g. 0.8 and 0.6 give 0.7.
        double ed = (b1.getBounceFactor() + b2.getBounceFactor()) / 2;
        double mass1 = b1.getMass();
        double mass2 = b2.getMass();

        //ELASTIC COLLISION
        double dx = x2 - x1;
        double dy = y2 - y1;
        double distance = Math.sqrt(dx * dx + dy * dy);

        // unit normal between the centres
        double ax = dx / distance;
        double ay = dy / distance;

        // project world velocities onto the normal and the tangent
        double va1 = vx1 * ax + vy1 * ay;
        double vb1 = -vx1 * ay + vy1 * ax;
        double va2 = vx2 * ax + vy2 * ay;
        double vb2 = -vx2 * ay + vy2 * ax;
        // Elastic bounce and give us the new speed along that normal
        double vaP1 = va1 + (1 + ed) * (va2 - va1) / (1 + mass1 / mass2);
        double vaP2 = va2 + (1 + ed) * (va1 - va2) / (1 + mass2 / mass1);
        // final world velocity = (new velocity along normal) + (velocity along tangent)
        vx1 = vaP1 * ax - vb1 * ay;
        vy1 = vaP1 * ay + vb1 * ax;
        vx2 = vaP2 * ax - vb2 * ay;
        vy2 = vaP2 * ay + vb2 * ax;
        // now we have the new world velocity in x and y coordinates

        b1.unMove(dt * 1.1);
        b2.unMove(dt * 1.1);
        b1.setSpeedx(vx1);
        b1.setSpeedy(vy1);
        b2.setSpeedx(vx2);
        b2.setSpeedy(vy2);
        
        // Then half a step forward at the new speeds, moving the balls apart.
        b1.move(dt / 2);
        b2.move(dt / 2);
        double minDistance = b1.radius + b2.radius;
        x1 = b1.getX();
        x2 = b2.getX();
        y1 = b1.getY();
        y2 = b2.getY();
        distance = MathUtils.distanceBetween(x1, y1, x2, y2);
        double ddist = minDistance - distance;
        // push overlapping balls apart to prevent sticking
        if(ddist > 0) {
            double nx = x1-x2;
            double ny = y1-y2;
            // Pushes each ball half the overlap per axis by sign, not along the normal, so a
            // diagonal push covers the overlap times the square root of 2.
            b1.setX(b1.getX() + Math.signum(nx)*ddist/2);
            b1.setY(b1.getY() + Math.signum(ny)*ddist/2);
            b2.setX(b2.getX() - Math.signum(nx)*ddist/2);
            b2.setY(b2.getY() - Math.signum(ny)*ddist/2);
        }
    }
}
