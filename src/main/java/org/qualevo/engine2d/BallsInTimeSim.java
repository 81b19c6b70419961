/*
 * Opens a 700 by 700 panel and starts a GravPhysicsEngine with matching borders, then adds 200
 * random balls one at a time from the main thread.
 */
package org.qualevo.engine2d;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.physics.engine.GravPhysicsEngine;
import org.qualevo.engine2d.physics.objects.BallPO;

public class BallsInTimeSim
{
    public static void main(String[] args)
    {
        JFrame f = new JFrame();
        DrawPanel drawPanel = new DrawPanel();
        drawPanel.setPreferredSize(new Dimension(700, 700));
        f.setLayout(new BorderLayout());

        f.add(drawPanel, BorderLayout.CENTER);

        GravPhysicsEngine engine = new GravPhysicsEngine(0, 10.0);
        engine.setBorderx(700);
        engine.setBordery(700);
        // The engine is started before any ball exists, so it is already running while balls are
        // fed in.
        engine.start();
        
        f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        f.pack();
        f.setVisible(true);
        
        for (int i=0; i<200; i++) {
            BallPO ball = BallPO.getRandomBall(700);
            try
            {
                // A 100 ms pause per ball spreads the 200 additions over about 20 seconds. If the
                // sleep is interrupted, the trace is printed and the ball is still added.
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            drawPanel.addVisualizedObject(ball);
            engine.addObject(ball);
        }
    }
}
