/*
 * Drops a single random ball with a bounce factor of 0.1 into a 600 by 800 GravPhysicsEngine,
 * drawn on a panel of the same size. A BounceBottomBallsPE is applied whenever the space key is
 * released.
 */
package org.qualevo.engine2d;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.physics.engine.GravPhysicsEngine;
import org.qualevo.engine2d.physics.events.BounceBottomBallsPE;
import org.qualevo.engine2d.physics.objects.BallPO;

public class OneBallSim
{
    public static void main(String[] args)
    {
        JFrame f = new JFrame();
        final DrawPanel drawPanel = new DrawPanel();
        f.setLayout(new BorderLayout());
        
        f.add(drawPanel, BorderLayout.CENTER);

        final GravPhysicsEngine engine = new GravPhysicsEngine(0, 10.0);
        // These sizes feed both the engine borders and the panel's preferred size, so after pack()
        // the visible area matches the simulated one.
        final int x = 600;
        final int y = 800;
        engine.setBorderx(x);
        engine.setBordery(y);
        drawPanel.setPreferredSize(new Dimension(x, y));
        
        BallPO ball = BallPO.getRandomBall(x);
        // Set before the ball is handed to the panel and engine. This is the only ball in these
        // simulations given a bounce factor.
        ball.setBounceFactor(0.1);
        drawPanel.addVisualizedObject(ball);
        engine.addObject(ball);
        
        // assign keyListener
        drawPanel.addKeyListener(new KeyListener()
            {
                public void keyPressed(KeyEvent e)
                {
                }

                public void keyReleased(KeyEvent e)
                {
                    if (e.getKeyCode() == KeyEvent.VK_SPACE)
                    {
                        // The height is read on each key release, so resizing the window changes
                        // the value passed to the event.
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
