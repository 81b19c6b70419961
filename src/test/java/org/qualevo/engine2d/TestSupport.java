package org.qualevo.engine2d;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.physics.objects.BallPO;
import org.qualevo.engine2d.visualObject.VisualObject;

/**
 * Helpers for tests that drive real windows under Xvfb.
 */
public class TestSupport {

    /**
     * The condition is checked before the deadline, so one already true returns at once; polls
     * every 20 ms and fails after millis.
     */
    public static void waitFor(String what, BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            sleep(20);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns the interrupt into an unchecked exception so helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Runs a program's main on its own thread, as a launcher would. */
    public static void startMain(String name, Runnable main) {
        Thread t = new Thread(main, name);
        // Daemon, so a main that keeps running does not hold the test JVM open.
        t.setDaemon(true);
        t.start();
    }

    /** Waits for a shown frame, looked up on the event thread, which sees it fully built. */
    public static JFrame waitForFrame(long millis) {
        // An array lets the lambda on the event thread store the result; if several frames match,
        // the last in window order wins.
        JFrame[] found = new JFrame[1];
        waitFor("a shown frame", () -> {
            onEventThread(() -> {
                for (Window w : Window.getWindows()) {
                    // the root pane too, which a thread other than the builder once saw missing
                    if (w instanceof JFrame && w.isShowing() && ((JFrame) w).getRootPane() != null) {
                        found[0] = (JFrame) w;
                    }
                }
            });
            return found[0] != null;
        }, millis);
        return found[0];
    }

    public static void onEventThread(Runnable r) {
        try {
            // invokeAndWait cannot be called from the event thread itself; exceptions from r
            // arrive wrapped and are rethrown unchecked.
            EventQueue.invokeAndWait(r);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static DrawPanel panelOf(JFrame f) {
        // The panel must be the content pane's first component, as FrameSim.prepareView adds it.
        return (DrawPanel) f.getContentPane().getComponent(0);
    }

    public static <T> List<T> objectsOf(DrawPanel panel, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Object o : panel.getVisualObjects()) {
            if (type.isInstance(o)) {
                list.add(type.cast(o));
            }
        }
        return list;
    }

    /** Waits until the panel shows count balls and returns them. */
    public static List<BallPO> balls(DrawPanel panel, int count) {
        // Waits for exactly count, so a panel holding more balls also times out.
        waitFor(count + " balls drawn", () -> objectsOf(panel, BallPO.class).size() == count, 10000);
        return objectsOf(panel, BallPO.class);
    }

    public static void releaseKey(Component c, int keyCode) {
        // Calls the listeners directly on this thread, not through the event queue; only key
        // released handlers see it.
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : c.getKeyListeners()) {
            l.keyReleased(e);
        }
    }

    /** Lays the ball on the panel's bottom edge, presses Space and expects it thrown up. */
    public static void assertSpaceThrowsUp(DrawPanel panel, BallPO ball) {
        // Matches the border margin of radius plus 1: height 700 and radius 3 give 696, within the
        // 3-unit bottom margin of the Space event.
        double bottom = panel.getHeight() - ball.radius - 1;
        ball.setSpeedx(0);
        ball.setSpeedy(0);
        ball.setY(bottom);
        releaseKey(panel, KeyEvent.VK_SPACE);
        // A rise of 20 within 3 seconds counts as thrown up.
        waitFor("ball thrown up by Space", () -> ball.getY() < bottom - 20, 3000);
    }

    /** Shows the component alone in a frame of its own. */
    public static JFrame show(Component c, int width, int height) {
        JFrame f = new JFrame();
        // A preferred size, so pack gives the component this size.
        c.setPreferredSize(new Dimension(width, height));
        f.add(c);
        f.pack();
        f.setVisible(true);
        waitFor("frame shown", c::isShowing, 5000);
        return f;
    }

    /** Draws the object alone on a black 200 by 200 image. */
    public static BufferedImage render(VisualObject vo) {
        // A new TYPE_INT_RGB image is all zeros, which is the black background.
        BufferedImage canvas = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = canvas.createGraphics();
        vo.drawVisualization(g, 0, 1.0);
        g.dispose();
        return canvas;
    }

    /** Sizes a demo's panel as a user would size its window. */
    public static void resizePanel(JFrame f, int width, int height) {
        panelOf(f).setPreferredSize(new Dimension(width, height));
        f.pack();
        // Waits on the height only.
        waitFor("panel resized", () -> panelOf(f).getHeight() == height, 3000);
    }

    /** Waits for a shown option pane dialog whose message contains text. */
    public static JDialog waitForDialog(String text, long millis) {
        JDialog[] found = new JDialog[1];
        waitFor("dialog saying " + text, () -> {
            // Reads the windows off the event thread, unlike waitForFrame.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = findPane((JDialog) w);
                    if (pane != null && String.valueOf(pane.getMessage()).contains(text)) {
                        found[0] = (JDialog) w;
                    }
                }
            }
            return found[0] != null;
        }, millis);
        return found[0];
    }

    static JOptionPane findPane(Container c) {
        // Depth first; returns the first option pane found.
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane) {
                return (JOptionPane) child;
            }
            if (child instanceof Container) {
                JOptionPane p = findPane((Container) child);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    public static void assertAllInside(List<BallPO> balls, int width, int height) {
        for (BallPO b : balls) {
            // Checks centres only, with the edges inclusive.
            assertTrue("ball inside at " + b.getX() + "," + b.getY(),
                    b.getX() >= 0 && b.getX() <= width && b.getY() >= 0 && b.getY() <= height);
        }
    }
}
