/*
 * Launches each ball demo through its main and checks the live draw panel: its size, the number
 * and setup of the balls, and one physical behaviour per demo, then a Space press through
 * assertSpaceThrowsUp. The engine thread keeps moving the balls meanwhile, so the checks wait with
 * a timeout instead of asserting at once. The After method disposes every frame so the next demo
 * finds only its own window.
 */
package org.qualevo.engine2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.qualevo.engine2d.TestSupport.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;
import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.physics.objects.BallPO;

/**
 * The small ball demos, each started from its main.
 */
public class BallDemosTest {

    @After
    public void closeWindows() {
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    @Test
    public void oneBallBarelyBouncesAndSpaceKicksItUp() {
        OneBallSim.main(new String[0]);
        DrawPanel panel = panelOf(waitForFrame(5000));
        assertEquals(new Dimension(600, 800), panel.getSize());
        BallPO ball = balls(panel, 1).get(0);
        ball.setSpeedx(0);
        ball.setSpeedy(0);
        // Stopping the ball at y 400 gives a known start; it must gain more than 50 of downward
        // speed before the bounce is checked.
        ball.setY(400);
        waitFor("ball falls", () -> ball.getSpeedy() > 50, 5000);
        waitFor("ball bounces off the bottom", () -> ball.getSpeedy() < 0, 8000);
        assertTrue("bounce factor 0.1 keeps the bounce small", ball.getSpeedy() > -15);
        assertSpaceThrowsUp(panel, ball);
    }

    @Test
    public void ballsJoinTheRunningEngineOneByOne() {
        // Started on a daemon thread so the test can go on while this main runs.
        startMain("BallsInTimeSim", () -> BallsInTimeSim.main(new String[0]));
        DrawPanel panel = panelOf(waitForFrame(5000));
        assertEquals(new Dimension(700, 700), panel.getSize());
        waitFor("first balls", () -> objectsOf(panel, BallPO.class).size() >= 3, 5000);
        int count = objectsOf(panel, BallPO.class).size();
        // Fewer than 200 balls shows they were still arriving rather than all added at once.
        assertTrue(count < 200);
        BallPO first = objectsOf(panel, BallPO.class).get(0);
        double speed = first.getSpeedy();
        waitFor("more balls", () -> objectsOf(panel, BallPO.class).size() >= count + 5, 3000);
        assertTrue("gravity pulls the first ball down", first.getSpeedy() > speed);
    }

    @Test
    public void heavierBallOfSameSizeFallsFasterThroughAir() {
        AirResTestSim.main(new String[0]);
        JFrame f = waitForFrame(5000);
        resizePanel(f, 600, 600);
        List<BallPO> balls = balls(panelOf(f), 4);
        double[] masses = balls.stream().mapToDouble(BallPO::getMass).sorted().toArray();
        // Sorting makes the mass check independent of the order in which the panel holds the
        // balls.
        assertEquals("[1.0, 2.0, 2.0, 4.0]", java.util.Arrays.toString(masses));
        BallPO heavy = balls.stream().filter(b -> b.getMass() == 4).findFirst().get();
        BallPO light = balls.stream().filter(b -> b.getMass() == 1).findFirst().get();
        assertEquals(heavy.radius, light.radius, 0);
        waitFor("balls fall", () -> light.getY() > 100, 5000);
        assertTrue("buoyancy slows the light ball more", heavy.getY() > light.getY());
        assertSpaceThrowsUp(panelOf(f), light);
    }

    @Test
    public void headOnCollisionConservesMomentum() {
        MassCollisionTestSim.main(new String[0]);
        JFrame f = waitForFrame(5000);
        resizePanel(f, 600, 600);
        List<BallPO> balls = balls(panelOf(f), 2);
        // The balls are picked by mass rather than by their place in the panel.
        BallPO light = balls.get(0).getMass() == 2 ? balls.get(0) : balls.get(1);
        BallPO heavy = balls.get(0) == light ? balls.get(1) : balls.get(0);
        assertEquals(4, heavy.getMass(), 0);
        assertEquals(30, light.getSpeedx(), 0);
        assertEquals(-30, heavy.getSpeedx(), 0);
        waitFor("collision", () -> light.getSpeedx() < 0, 12000);
        assertTrue("heavy ball turned back", heavy.getSpeedx() > 0);
        // Momentum before is 2*30 + 4*(-30) = -60, and the sum of mass times x speed must still be
        // -60 after the collision, within 1e-6.
        assertEquals(2 * 30 + 4 * -30, 2 * light.getSpeedx() + 4 * heavy.getSpeedx(), 1e-6);
        assertSpaceThrowsUp(panelOf(f), light);
    }
}
