/*
 * Starts the thousand-ball demo on its own thread and checks the panel size, that Space throws a
 * moving ball up, and that the balls fall on average while staying inside 500 by 700.
 */
package org.qualevo.engine2d;

import static org.junit.Assert.assertEquals;
import static org.qualevo.engine2d.TestSupport.*;

import java.awt.Dimension;
import java.util.List;

import org.junit.Test;
import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.physics.objects.BallPO;

public class BasicSimTest {

    /**
     * Average y of the balls; the list is never empty here, because balls(panel, 1000) waits for
     * all of them.
     */
    static double meanY(List<BallPO> balls) {
        return balls.stream().mapToDouble(BallPO::getY).average().getAsDouble();
    }

    @Test
    public void thousandBallsFallInsideTheWindowAndSpaceBouncesThem() {
        startMain("BasicSim", () -> BasicSim.main(new String[0]));
        DrawPanel panel = panelOf(waitForFrame(10000));
        assertEquals(new Dimension(500, 700), panel.getSize());
        List<BallPO> balls = balls(panel, 1000);
        double[] startY = balls.stream().mapToDouble(BallPO::getY).toArray();
        sleep(300);
        // a ball the engine took moves; overlapping ones it refused stay where they were drawn
        BallPO moving = null;
        for (int i = 0; i < balls.size() && moving == null; i++) {
            if (balls.get(i).getY() != startY[i]) {
                moving = balls.get(i);
            }
        }
        assertSpaceThrowsUp(panel, moving);
        double before = meanY(balls);
        // A rising mean y means falling, since y grows downward in the panel.
        waitFor("balls fall", () -> meanY(balls) > before + 10, 5000);
        assertAllInside(balls, 500, 700);
    }
}
