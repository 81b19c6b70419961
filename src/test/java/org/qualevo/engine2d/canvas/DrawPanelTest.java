/*
 * Drives DrawPanel from outside. It covers adding, replacing and removing objects, the pace and
 * lifecycle of the repainter thread, draw order by priority, coordinate conversion under zoom and
 * offsets, the key and mouse listeners, and DrawUtils text placement. Probe objects record each
 * draw, the graphics transform it used, and the clicks and highlights the panel sends them, so
 * each test reads the panel's behaviour back through them. Drawing happens on another thread, so
 * assertions poll with waitFor and a timeout instead of checking at once. Every shown panel's
 * frame is kept in frames and disposed after each test.
 */
package org.qualevo.engine2d.canvas;

import static org.junit.Assert.*;
import static org.qualevo.engine2d.TestSupport.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.qualevo.engine2d.canvas.zoom.DefaultZoomFunction;
import org.qualevo.engine2d.canvas.zoom.ScaleArrayZoomFunction;
import org.qualevo.engine2d.misc.RectVisibleChecker;
import org.qualevo.engine2d.physics.objects.SelfDeletableObject;
import org.qualevo.engine2d.visualObject.HighlightableObject;
import org.qualevo.engine2d.visualObject.LeftClickableObject;
import org.qualevo.engine2d.visualObject.PrioritizedVisualObject;
import org.qualevo.engine2d.visualObject.RightClickableObject;
import org.qualevo.engine2d.visualObject.VisualObject;
import org.qualevo.engine2d.visualObject.VisualObjectParent;

public class DrawPanelTest {

    /** A rectangle that records how it is drawn and what the panel tells it. */
    static class Probe implements PrioritizedVisualObject, LeftClickableObject, RightClickableObject, HighlightableObject {
        /**
         * rect serves both hit-testing and visibility. drawLog can be shared by several probes to
         * record the order they are drawn in.
         */
        final Rectangle rect;
        final int priority;
        final List<Object> drawLog;
        /**
         * Listener calls arrive on the event thread while the test thread reads, hence the
         * synchronized list.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        /**
         * Both fields are written by the drawing thread and read by the test thread, so they are
         * volatile to make new values visible.
         */
        volatile int draws;
        volatile AffineTransform transform;

        Probe(Rectangle rect, int priority, List<Object> drawLog) {
            this.rect = rect;
            this.priority = priority;
            this.drawLog = drawLog;
        }

        Probe(int x, int y) {
            this(new Rectangle(x, y, 10, 10), 0, Collections.synchronizedList(new ArrayList<>()));
        }

        @Override
        public void drawVisualization(Graphics2D g2d, int animNo, double scale) {
            // Keeps the transform in force during this draw, so screenOf can map global
            // coordinates to the pixels the panel really used.
            transform = g2d.getTransform();
            drawLog.add(this);
            draws++;
        }

        @Override
        public boolean contains(int x, int y) {
            return rect.contains(x, y);
        }

        @Override
        public boolean isVisible(int modx, int mody, int xsize, int ysize) {
            return RectVisibleChecker.isVisible(rect, modx, mody, xsize, ysize);
        }

        @Override
        public int getDrawPriority() {
            return priority;
        }

        @Override
        public void leftClicked(boolean down, int x, int y) {
            events.add("left " + down + " " + x + "," + y);
        }

        @Override
        public void rightClicked(boolean down, int x, int y) {
            events.add("right " + down + " " + x + "," + y);
        }

        @Override
        public void highlighted(boolean highlighted) {
            events.add("highlight " + highlighted);
        }

        /**
         * Only valid after at least one draw, because transform starts as null.
         */
        Point2D screenOf(double gx, double gy) {
            return transform.transform(new Point2D.Double(gx, gy), null);
        }

        /**
         * Waits for two more draws, not one, because the first may already have been under way
         * with the old settings. The second surely began after the call and reflects any change
         * made before it.
         */
        void waitForRedraw() {
            int seen = draws;
            waitFor("redraw", () -> draws >= seen + 2, 3000);
        }
    }

    /**
     * Always reports that it can be deleted; the panel is expected to drop it after drawing it
     * once.
     */
    static class Vanishing extends Probe implements SelfDeletableObject {
        Vanishing() {
            super(0, 0);
        }

        @Override
        public boolean canDelete() {
            return true;
        }
    }

    /**
     * When the panel adds this object, it is expected to also add the child right after it.
     */
    static class Parent extends Probe implements VisualObjectParent {
        final Probe child = new Probe(0, 0);

        Parent() {
            super(0, 0);
        }

        @Override
        public Collection<VisualObject> getVisualObjectsToAddOnAdding() {
            return List.of(child);
        }
    }

    List<javax.swing.JFrame> frames = new ArrayList<>();

    DrawPanel shown(DrawPanel panel) {
        frames.add(show(panel, 800, 600));
        return panel;
    }

    @After
    public void close() {
        frames.forEach(javax.swing.JFrame::dispose);
    }

    @Test
    public void objectsAreAddedRemovedReplacedAndRedrawnAbout30msApart() {
        DrawPanel panel = shown(new DrawPanel());
        Probe a = new Probe(0, 0);
        panel.addVisualizedObject(a);
        // the window's own first paints are let pass before the repainter's pace is timed
        waitFor("first drawing", () -> a.draws > 0, 3000);
        sleep(300);
        int first = a.draws;
        long start = System.currentTimeMillis();
        waitFor("repeated drawing", () -> a.draws >= first + 5, 3000);
        // Five further draws span at least four intervals. Requiring at least 4 × 25 = 100 ms
        // checks that the repainter waits between draws, leaving slack under a 30 ms pace.
        assertTrue(System.currentTimeMillis() - start >= 4 * 25);
        panel.removeVisualObject(a);
        // Removal is awaited because the panel may apply it later, on its drawing thread.
        waitFor("removed", () -> !panel.getVisualObjects().contains(a), 3000);
        int draws = a.draws;
        Probe b = new Probe(0, 0);
        Probe c = new Probe(0, 0);
        Parent parent = new Parent();
        // setVisualObjects replaces the whole list. The later additions append in order, and
        // parent's child comes right after parent.
        panel.setVisualObjects(List.of(b));
        panel.addVisualizedObjects(List.of(c, parent));
        waitFor("replaced, and each added object followed by its children",
                () -> panel.getVisualObjects().equals(List.of(b, c, parent, parent.child)), 3000);
        // a's draw count has not moved since its removal, so removed objects are no longer drawn.
        assertEquals(draws, a.draws);
        // Removing by type includes subclasses, so Parent and its child go as well.
        panel.removeVisualObjectsOfType(Probe.class);
        waitFor("removed by type", () -> panel.getVisualObjects().isEmpty(), 3000);
        panel.addVisualizedObject(b);
        waitFor("added again", () -> panel.getVisualObjects().size() == 1, 3000);
        panel.clearVisualObjects();
        // Unlike the other changes, clearing is checked at once without waiting.
        assertTrue(panel.getVisualObjects().isEmpty());
        Vanishing gone = new Vanishing();
        panel.addVisualizedObject(gone);
        waitFor("self-deleted after one draw", () -> gone.draws == 1 && panel.getVisualObjects().isEmpty(), 3000);
    }

    @Test
    public void objectsAddedFromManyThreadsWhilePaintingAllArrive() throws Exception {
        DrawPanel panel = shown(new DrawPanel());
        Probe far = new Probe(-50, -50);
        AtomicInteger added = new AtomicInteger();
        long end = System.currentTimeMillis() + 1000;
        List<Thread> threads = new ArrayList<>();
        for (int t = 0; t < 8; t++) {
            threads.add(new Thread(() -> {
                while (System.currentTimeMillis() < end) {
                    panel.addVisualizedObject(far);
                    added.incrementAndGet();
                }
            }));
        }
        threads.forEach(Thread::start);
        for (Thread thread : threads) {
            thread.join();
        }
        // Waits until at least the counted number have arrived, then asserts equality so that
        // extra entries fail too.
        waitFor("all added", () -> panel.getVisualObjects().size() >= added.get(), 5000);
        assertEquals(added.get(), panel.getVisualObjects().size());
        assertFalse(panel.getVisualObjects().contains(null));
    }

    @Test
    public void repainterStopsOnceAndStartsAgain() {
        // A repainter built directly is not started yet.
        assertFalse(new DrawPanelRepainterImpl(new DrawPanel()).isAlive());
        DrawPanel panel = new DrawPanel();
        // Hiding twice must be harmless and leaves the repainter stopped; showing starts it again.
        panel.setVisible(false);
        panel.setVisible(false);
        assertFalse(panel.getRepainter().isAlive());
        panel.setVisible(true);
        assertTrue(panel.getRepainter().isAlive());
        // showing it again while it runs, as after the constructor, keeps it running
        panel.setVisible(true);
        assertTrue(panel.getRepainter().isAlive());
    }

    @Test
    public void prioritizedPanelDrawsLowPriorityFirst() {
        // The two probes overlap and share one log, and top has the higher priority number.
        DrawPanel panel = shown(new PrioritizedDrawPanel());
        List<Object> log = Collections.synchronizedList(new ArrayList<>());
        Probe top = new Probe(new Rectangle(0, 0, 5, 5), 50, log);
        Probe bottom = new Probe(new Rectangle(0, 0, 5, 5), 0, log);
        panel.addVisualizedObject(top);
        panel.addVisualizedObject(bottom);
        waitFor("both drawn", () -> top.draws > 0, 3000);
        // Locks the log because the drawing thread may be appending while indexOf and get run. In
        // each frame bottom must be drawn just before top; if top came first, get(-1) throws and
        // the test fails.
        synchronized (log) {
            assertSame(bottom, log.get(log.indexOf(top) - 1));
        }
    }

    @Test
    public void conversionsCenteringAndVisibleAreaFollowTheTotalScale() {
        DrawPanel panel = shown(new DrawPanel());
        // The asserted numbers fit screen = (global + offset) × 2. With offset (10, 20), global x
        // 5 gives (5 + 10) × 2 = 30 and y 5 gives (5 + 20) × 2 = 50. The inverse calls map back to
        // 5.
        panel.setZoomFunction(new DefaultZoomFunction(0.5, 2.0));
        panel.addMod(10, 20);
        Probe o = new Probe(5, 5);
        panel.addVisualizedObject(o);
        o.waitForRedraw();
        assertEquals(30, o.screenOf(5, 5).getX(), 1e-9);
        assertEquals(30, panel.getScreenXfromGlobal(5));
        assertEquals(50, panel.getScreenYfromGlobal(5));
        assertEquals(5, panel.getGlobalXfromScreen(30));
        assertEquals(5, panel.getGlobalYfromScreen(50));

        panel.centerOnLocation(100, 100);
        o.waitForRedraw();
        // Centering puts the given global point at the middle of the 800 by 600 panel.
        assertEquals(new Point2D.Double(400, 300), o.screenOf(100, 100));

        panel.setZoomFunction(new DefaultZoomFunction());
        panel.centerOnLocation(400, 300);
        // Centering 400, 300 at scale 1 leaves an offset of 0. So at window scale 0.5, global x
        // 1200 lands at 1200 × 0.5 = 600. That point would lie off screen at scale 1, so its being
        // drawn shows visibility uses the scaled view.
        panel.setWindowScale(0.5);
        Probe right = new Probe(1200, 300);
        panel.addVisualizedObject(right);
        waitFor("object in the right half drawn at window scale 0.5", () -> right.draws > 0, 3000);
        assertEquals(600, right.screenOf(1200, 300).getX(), 1e-9);
    }

    @Test
    public void zoomOutStopsAtTheMapWidth() {
        DrawPanel panel = shown(new DrawPanel());
        Probe o = new Probe(0, 0);
        panel.addVisualizedObject(o);
        o.waitForRedraw();
        // A map 1600 wide in an 800-pixel panel stops zooming out at 800 / 1600 = 0.5, although
        // the zoom function's own limit is lower.
        panel.setDrawPanelBounds(0, 0, 1600, 1200);
        panel.setZoomFunction(new DefaultZoomFunction(0.1, 1.0));
        assertTrue(panel.zoomOut());
        assertEquals(0.5, panel.getTotalScale(), 1e-9);

        // a zoom function that cannot be set refuses the step instead
        panel.setZoomFunction(new ScaleArrayZoomFunction(new double[] {2, 1, 0.1}, 1));
        // The array starts at index 1, scale 1. The next step, 0.1, would show less than the map
        // width, so it is refused and the scale stays 1.
        assertFalse(panel.zoomOut());
        assertEquals(1, panel.getZoomFunction().getCurrentScale(), 0);
        assertTrue(panel.zoomIn());
        assertEquals(2, panel.getTotalScale(), 0);
        // Index 0 is the array's start, so a further zoom in cannot go past 2.
        panel.zoomIn();
        assertEquals("the array's end holds", 2, panel.getTotalScale(), 0);
    }

    @Test
    public void zoomFunctionsStepAndRestore() {
        DefaultZoomFunction zf = new DefaultZoomFunction(0.5);
        assertEquals(2, zf.zoomIn(), 0);
        assertEquals(1, zf.zoomOut(), 0);
        // restorePreviousScale returns the scale before the last step.
        assertEquals(2, zf.restorePreviousScale(), 0);
        ScaleArrayZoomFunction sf = new ScaleArrayZoomFunction(new double[] {2, 1});
        assertEquals(1, sf.zoomOut(), 0);
        // The second zoom out is stuck at the array's end. Restore still gives 2, so the refused
        // step did not overwrite the remembered scale.
        assertEquals(1, sf.zoomOut(), 0);
        assertEquals(2, sf.restorePreviousScale(), 0);
        try {
            // Index 1 lies outside a one-element array, which the constructor must reject.
            new ScaleArrayZoomFunction(new double[] {1}, 1);
            fail("start index outside the array accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void keysMouseAndWheelMoveAndZoomTheViewAndReachObjects() {
        DrawPanel panel = shown(new DrawPanel());
        panel.addKeyMover();
        panel.addMouseMover();
        panel.addMouseWheelMover();
        panel.addMouseHighlightListener();
        panel.addMouseCommandListener();
        Probe o = new Probe(100, 100);
        panel.addVisualizedObject(o);
        o.waitForRedraw();

        // The key event goes straight to the listener, not through dispatch. One left arrow press
        // moves global 0 to screen 5, a 5-pixel step.
        panel.getKeyListeners()[0].keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED));
        waitFor("key moves the view", () -> panel.getScreenXfromGlobal(0) == 5, 3000);

        // Dragging from 300,300 to 320,330 pans by 20, 30, added to the 5 from the key: 25, 30.
        mouse(panel, MouseEvent.MOUSE_PRESSED, 300, 300, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(panel, MouseEvent.MOUSE_DRAGGED, 320, 330, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
        waitFor("drag pans", () -> panel.getScreenXfromGlobal(0) == 25 && panel.getScreenYfromGlobal(0) == 30, 3000);
        sleep(40);
        // Moving 30 pixels up with both left and right held is expected to zoom in rather than
        // pan.
        mouse(panel, MouseEvent.MOUSE_DRAGGED, 320, 300, InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON3_DOWN_MASK, MouseEvent.NOBUTTON);
        waitFor("drag with both buttons zooms in", () -> panel.getTotalScale() > 1, 3000);
        double zoomed = panel.getTotalScale();
        // One positive wheel unit is expected to zoom out.
        panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, 0, 0, 300, 300, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
        waitFor("wheel zooms out", () -> panel.getTotalScale() < zoomed, 3000);

        // Scale 1 centred on 400, 300 leaves offset 0, so screen 105,105 lies inside the probe's
        // 100..110 square.
        panel.setZoomFunction(new DefaultZoomFunction());
        panel.centerOnLocation(400, 300);
        mouse(panel, MouseEvent.MOUSE_MOVED, 105, 105, 0, MouseEvent.NOBUTTON);
        waitFor("hover highlights", () -> o.events.contains("highlight true"), 3000);
        // Each button is pressed and released at the same spot; the probe is expected to log
        // "true" with the click point.
        for (int button : new int[] {MouseEvent.BUTTON1, MouseEvent.BUTTON3}) {
            mouse(panel, MouseEvent.MOUSE_PRESSED, 105, 105, 0, button);
            mouse(panel, MouseEvent.MOUSE_RELEASED, 105, 105, 0, button);
        }
        waitFor("clicks reach the object", () -> o.events.contains("left true 105,105") && o.events.contains("right true 105,105"), 3000);
        // A click that misses the probe sends it "left false" with the new point, so the panel
        // remembers which object was clicked last.
        mouse(panel, MouseEvent.MOUSE_PRESSED, 5, 5, 0, MouseEvent.BUTTON1);
        mouse(panel, MouseEvent.MOUSE_RELEASED, 5, 5, 0, MouseEvent.BUTTON1);
        waitFor("a click elsewhere un-clicks it", () -> o.events.contains("left false 5,5"), 3000);
    }

    /**
     * dispatchEvent delivers the event to the panel's listeners on the calling thread, with a
     * click count of 1.
     */
    static void mouse(DrawPanel panel, int id, int x, int y, int mods, int button) {
        panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), mods, x, y, 1, false, button));
    }

    /** Lowest and rightmost lit pixel of text drawn at y 100. */
    static int[] litCorner(String text, DrawUtils.DrawStringPosition position, int top, int bottom) {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
        DrawUtils.drawString(g, text, 10, 100, 20f, position);
        // lowest ends as the last row in top..bottom with any non-black pixel. rightmost is the
        // largest lit x over those rows.
        int lowest = 0;
        int rightmost = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < 200; x++) {
                if (img.getRGB(x, y) != Color.BLACK.getRGB()) {
                    lowest = y;
                    rightmost = Math.max(rightmost, x);
                }
            }
        }
        return new int[] {lowest, rightmost};
    }

    @Test
    public void multiLineTextIsCentredOnYOrStandsAboveItInOrder() {
        // two lines around y = 100 stand on baselines 100 and 120
        int lowest = litCorner("H\nH", DrawUtils.DrawStringPosition.MIDDLE, 0, 200)[0];
        // Two lines around y 100 put the second baseline at 120. An H resting there has its lowest
        // lit row just above 120, whereas one line, or lines set lower, would fall outside
        // 112..120.
        assertTrue("lowest lit row " + lowest, lowest > 112 && lowest < 121);
        // on top, the last line stands just above y and the first one above it
        int[] last = litCorner("H\nHHHH", DrawUtils.DrawStringPosition.TOP, 80, 100);
        int[] first = litCorner("H\nHHHH", DrawUtils.DrawStringPosition.TOP, 0, 80);
        // The second line's bottom lies between 90 and 100, just above y.
        assertTrue("last line ends at " + last[0], last[0] > 90 && last[0] < 100);
        // The wide "HHHH" reaches past x 50, but the upper rows stay under 30 because they hold
        // the single "H", so the lines keep their order from top to bottom.
        assertTrue("last line reaches " + last[1], last[1] > 50);
        assertTrue("first line reaches " + first[1], first[1] < 30);
    }
}
