/*
 * Sends two balls toward each other under a GravCollisionPhysicsEngine and draws them in a panel.
 * Releasing the space key applies a BounceBottomBallsPE using the panel's current height.
 */
package org.qualevo.engine2d;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.physics.engine.GravCollisionPhysicsEngine;
import org.qualevo.engine2d.physics.engine.PhysicsEngine;
import org.qualevo.engine2d.physics.events.BounceBottomBallsPE;
import org.qualevo.engine2d.physics.objects.BallPO;

public class MassCollisionTestSim
{
    public static void main(String[] args)
    {
        JFrame f = new JFrame();
        final DrawPanel drawPanel = new DrawPanel();
        f.setLayout(new BorderLayout());
        
        f.add(drawPanel, BorderLayout.CENTER);

        // Typed as the PhysicsEngine interface, since only addObject, applyEvent and start are
        // called on it.
        final PhysicsEngine engine = new GravCollisionPhysicsEngine(0, 15.0);
        // Both balls start at height 50, 450 apart, with opposite x speeds of 30 and -30. With
        // masses 2 and 4, their combined x momentum is 2·30 + 4·(−30) = −60 rather than zero.
        BallPO ball1 = new BallPO(50.0, 50.0);
        ball1.setMass(2.0);
        ball1.setSpeedx(30.0);

        BallPO ball2 = new BallPO(500.0, 50.0);
        ball2.setMass(4.0);
        ball2.setSpeedx(-30.0);

        drawPanel.addVisualizedObject(ball1);
        drawPanel.addVisualizedObject(ball2);
        engine.addObject(ball1);
        engine.addObject(ball2);

        // assign keyListener
        drawPanel.addKeyListener(new KeyListener()
            {
                public void keyPressed(KeyEvent e)
                {
                }

                public void keyReleased(KeyEvent e)
                {
                    // Key events arrive only while the panel has keyboard focus. The event is
                    // built from the height the panel has at release time.
                    if (e.getKeyCode() == KeyEvent.VK_SPACE)
                    {
                        engine.applyEvent(new BounceBottomBallsPE(drawPanel.getHeight()) );
                    }
                }

                public void keyTyped(KeyEvent e)
                {
                }
                
            });
        engine.start();

        f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        f.pack();
        f.setVisible(true);
    }
}
