/*
 * Places 750 random balls into a 500 by 700 AdvPhysicsEngine, drawing only those the engine
 * accepts, and shows them in a panel of the same size. Releasing the space key applies a
 * BounceBottomBallsPE sized to the panel's current height.
 */
package org.qualevo.engine2d;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.physics.engine.AdvPhysicsEngine;
import org.qualevo.engine2d.physics.events.BounceBottomBallsPE;
import org.qualevo.engine2d.physics.objects.BallPO;

public class CollisionSim
{
    public static void main(String[] args)
    {
        JFrame f = new JFrame();
        final DrawPanel drawPanel = new DrawPanel();
        f.setLayout(new BorderLayout());
        
        f.add(drawPanel, BorderLayout.CENTER);

        // Same setup as BasicSim, apart from this second constructor argument and the ball count.
        final AdvPhysicsEngine engine = new AdvPhysicsEngine(0, 35.0);

        final int sizex = 500;
        final int sizey = 700;
        engine.setBorderx(sizex);
        engine.setBordery(sizey);
        drawPanel.setPreferredSize(new Dimension(sizex, sizey));
        
        for (int i=0; i<750; i++) {
            BallPO ball = BallPO.getRandomBall(sizex);
            // addObject's result decides registration. A rejected ball is never drawn, and
            // decrementing i repeats this iteration with a fresh random ball. The loop therefore
            // ends only once 750 balls have been accepted.
            if (engine.addObject(ball)) {
                drawPanel.addVisualizedObject(ball);
            } else {
                i--;
            }
        }
        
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
                        engine.applyEvent(new BounceBottomBallsPE(drawPanel.getHeight()));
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
