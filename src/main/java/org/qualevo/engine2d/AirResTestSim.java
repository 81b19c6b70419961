/*
 * Builds a window with a drawing panel and runs four balls of different mass and radius under a
 * GravCollResPhysicsEngine. Each ball is registered twice: with the panel so it is drawn, and with
 * the engine so it is simulated. Releasing the space key sends a BounceBottomBallsPE built from
 * the panel's current height.
 */
package org.qualevo.engine2d;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.physics.engine.GravCollResPhysicsEngine;
import org.qualevo.engine2d.physics.engine.PhysicsEngine;
import org.qualevo.engine2d.physics.events.BounceBottomBallsPE;
import org.qualevo.engine2d.physics.objects.BallPO;

public class AirResTestSim
{
    public static void main(String[] args)
    {
        JFrame f = new JFrame();
        // Declared final so the anonymous key listener below can capture it.
        final DrawPanel drawPanel = new DrawPanel();
        f.setLayout(new BorderLayout());
        
        f.add(drawPanel, BorderLayout.CENTER);

        final PhysicsEngine engine = new GravCollResPhysicsEngine(0, 15.0);
        // Only this ball keeps the default radius. All four start at height 50 and differ in x.
        // The other three get radius 10 and masses of 4, 2 and 1.
        BallPO ball1 = new BallPO(50.0, 50.0);
        ball1.setMass(2.0);
        drawPanel.addVisualizedObject(ball1);
        engine.addObject(ball1);

        BallPO ball2 = new BallPO(500.0, 50.0);
        ball2.setMass(4.0);
        ball2.setRadius(10.0);
        drawPanel.addVisualizedObject(ball2);
        engine.addObject(ball2);
        
        BallPO ball3 = new BallPO(150.0, 50.0);
        ball3.setMass(2.0);
        ball3.setRadius(10.0);
        drawPanel.addVisualizedObject(ball3);
        engine.addObject(ball3);
        
        BallPO ball4 = new BallPO(350.0, 50.0);
        ball4.setMass(1.0);
        ball4.setRadius(10.0);
        drawPanel.addVisualizedObject(ball4);
        engine.addObject(ball4);
        
        // assign keyListener
        drawPanel.addKeyListener(new KeyListener()
            {
                // Key events reach this listener only while the panel holds keyboard focus.
                public void keyPressed(KeyEvent e)
                {
                }

                public void keyReleased(KeyEvent e)
                {
                    if (e.getKeyCode() == KeyEvent.VK_SPACE)
                    {
                        // getHeight is read when the key is released, so a resized window changes
                        // the height passed to the event.
                        engine.applyEvent(new BounceBottomBallsPE(drawPanel.getHeight()) );
                    }
                }

                public void keyTyped(KeyEvent e)
                {
                }
                
            });
        // No preferred size is set on the panel here, so pack() relies on DrawPanel's own.
        engine.start();

        f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        f.pack();
        f.setVisible(true);
    }
}
