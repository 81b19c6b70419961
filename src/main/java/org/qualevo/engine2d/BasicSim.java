/*
 * Fills a 500 by 700 area with 1000 random balls under an AdvPhysicsEngine and shows them in a
 * panel sized to the engine borders. Releasing the space key applies a BounceBottomBallsPE.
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

public class BasicSim
{
    public static void main(String[] args)
    {
        JFrame f = new JFrame();
        final DrawPanel drawPanel = new DrawPanel();
        f.setLayout(new BorderLayout());
        
        f.add(drawPanel, BorderLayout.CENTER);

        final AdvPhysicsEngine engine = new AdvPhysicsEngine(0, 10.0);

        // The same two sizes set both the engine borders and the panel's preferred size, so pack()
        // makes the drawing area match the simulated area.
        final int sizex = 500;
        final int sizey = 700;
        engine.setBorderx(sizex);
        engine.setBordery(sizey);
        drawPanel.setPreferredSize(new Dimension(sizex, sizey));
        
        for (int i=0; i<1000; i++) {
            // Every ball is drawn whatever addObject returns. CollisionSim instead draws only the
            // balls the engine accepts.
            BallPO ball = BallPO.getRandomBall(sizex);
            drawPanel.addVisualizedObject(ball);
            engine.addObject(ball);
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
                        // The bounce event takes the panel's height at the moment the key is
                        // released.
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
