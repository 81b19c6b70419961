/*
 * Starts the collision demo on a daemon thread and checks that exactly 750 balls are drawn in a
 * 500 by 700 panel, that each has moved within three seconds, that Space throws one up and that
 * all stay inside.
 */
package org.qualevo.engine2d;

import static org.junit.Assert.assertEquals;
import static org.qualevo.engine2d.TestSupport.*;

import java.awt.Dimension;
import java.util.List;

import org.junit.Test;
import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.physics.objects.BallPO;

public class CollisionSimTest {

    @Test
    public void exactly750AcceptedBallsStartWithinSecondsAndSpaceBounces() {
        startMain("CollisionSim", () -> CollisionSim.main(new String[0]));
        DrawPanel panel = panelOf(waitForFrame(10000));
        assertEquals(new Dimension(500, 700), panel.getSize());
        List<BallPO> balls = balls(panel, 750);
        double[] startX = balls.stream().mapToDouble(BallPO::getX).toArray();
        // only balls the engine accepted are drawn, so every drawn ball is simulated
        waitFor("every ball moves", () -> {
            // Only x is compared, so a ball back at its exact starting x keeps the wait going
            // until it moves again.
            for (int i = 0; i < startX.length; i++) {
                if (balls.get(i).getX() == startX[i]) {
                    return false;
                }
            }
            return true;
        }, 3000);
        assertSpaceThrowsUp(panel, balls.get(0));
        assertAllInside(balls, 500, 700);
    }
}
