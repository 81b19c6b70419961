/*
 * Checks the drawable image objects by rendering each one through the shared test helper and
 * reading pixels, and by probing their contains and isVisible bounds. Plain image objects draw
 * from their corner or centred on their point, while rotating ones are centred and turn toward a
 * facing point. The capped-speed variant only reaches its angle when an engine thread advances it,
 * so that test polls with time limits. The last test checks that vector and relocated objects
 * follow the position they are tied to.
 */
package org.qualevo.engine2d.visualObject.impl;

import static org.junit.Assert.*;
import static org.qualevo.engine2d.TestSupport.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;
import org.qualevo.engine2d.image.ImageStore;
import org.qualevo.engine2d.physics.engine.EngineImpl;
import org.qualevo.engine2d.physics.objects.BallPO;

public class VisualObjectsTest {

    static final int RED = Color.RED.getRGB();
    static final int BLUE = Color.BLUE.getRGB();
    static final int BLACK = Color.BLACK.getRGB();

    /** Width of the lit run of pixels through row y. */
    static int litWidth(BufferedImage img, int y) {
        // Counts every non-black pixel across the whole row, whether or not they touch, so a gap
        // inside the image still adds up.
        int count = 0;
        for (int x = 0; x < img.getWidth(); x++) {
            count += img.getRGB(x, y) != BLACK ? 1 : 0;
        }
        return count;
    }

    @Test
    public void imageObjectsDrawWhereTheyAreHit() {
        ImageStore.ImageInfo ii = ImageStore.storeImage("/frames.png");
        // This object draws with its top-left corner at (20, 30), so (19, 30) just left of it is
        // not hit.
        BufferedImageVO topLeft = new BufferedImageVO(ImageStore.getImage(ii), 20, 30);
        assertEquals(RED, render(topLeft).getRGB(20, 30));
        assertTrue(topLeft.contains(23, 37));
        assertFalse(topLeft.contains(19, 30));
        assertTrue(topLeft.isVisible(0, 0, 25, 35));
        assertFalse(topLeft.isVisible(-30, 0, 100, 100));

        // This object is centred on (50, 50), so the hit area lies around that point rather than
        // starting at it.
        ImageVO centred = new ImageVO(ii, 50, 50);
        BufferedImage img = render(centred);
        assertEquals(RED, img.getRGB(48, 46));
        assertEquals(BLUE, img.getRGB(51, 53));
        assertTrue(centred.contains(49, 47));
        assertFalse(centred.contains(53, 50));

        MultiFrameImageVO frames = new MultiFrameImageVO(ii, 50, 50);
        // Frame 1 alone is drawn, four pixels wide along row 49.
        frames.setFrame(1);
        img = render(frames);
        assertEquals(BLUE, img.getRGB(48, 48));
        assertEquals(4, litWidth(img, 49));
    }

    @Test
    public void rotatingImagesDrawAndHitCentredAndFaceTheirPoint() {
        ImageStore.ImageInfo ii = ImageStore.storeScaledImage("/frames.png", 10, 10);
        RotatingImage image = new RotatingImage(ii, 100, 100);
        assertNotEquals(BLACK, render(image).getRGB(100, 100));
        assertEquals(10, litWidth(render(image), 100));
        assertTrue(image.contains(97, 97));
        assertFalse(image.contains(125, 125));
        // A point straight to the left of the centre gives an angle of exactly pi / 2.
        image.setFacingPoint(0, 100);
        assertEquals(Math.PI / 2, image.getAngle(), 1e-12);
        // Moving the object must move its hit area too, not only where it is drawn.
        image.setX(150);
        assertTrue("bounds follow setX", image.contains(150, 100));

        RotatingImage tall = new RotatingImage(ImageStore.storeScaledImage("/frames.png", 4, 8), 100, 100);
        BufferedImage t = render(tall);
        assertNotEquals("a tall image is centred on its origin", BLACK, t.getRGB(100, 96));
        // An 8-pixel height centred on row 100 spans rows 96 to 103, so row 104 is just below it.
        assertEquals(BLACK, t.getRGB(100, 104));

        AnimatedRotatingImage animated = new AnimatedRotatingImage(ImageStore.storeScaledImage("/frames.png", 4, 8));
        animated.setPosition(50, 50);
        assertTrue(animated.contains(50, 51));
        // Only one 4 by 8 frame counts for hits, so the hit area ends before row 53.
        assertFalse("only one frame is hit", animated.contains(50, 53));
        // With a span of 0 the frame changes between two renders, so the same pixel differs.
        animated.setAnimSpan(0);
        BufferedImage first = render(animated);
        assertEquals("one frame drawn at its own size", 4, litWidth(first, 50));
        assertNotEquals(first.getRGB(50, 50), render(animated).getRGB(50, 50));
    }

    @Test
    public void cappedSpeedImageTurnsGraduallyWhenMovedByAnEngine() {
        // The turret starts at angle 0 and, with speed 2.0, must pass 0.05 while still short of pi
        // / 2, then settle exactly on pi / 2; each wait gives up after 3000 ms.
        CappedSpeedRotatingImage turret = new CappedSpeedRotatingImage(ImageStore.storeScaledImage("/frames.png", 10, 10), 100, 100, 2.0);
        turret.setFacingPoint(0, 100);
        EngineImpl engine = new EngineImpl();
        engine.addObject(turret);
        engine.start();
        waitFor("turning", () -> turret.getAngle() > 0.05, 3000);
        assertTrue(turret.getAngle() < Math.PI / 2);
        waitFor("facing the point", () -> turret.getAngle() == Math.PI / 2, 3000);
    }

    @Test
    public void vectorAndRelocatedObjectsDrawAtTheirPlace() {
        BallPO ball = new BallPO(50, 50);
        VectorVO vector = new VectorVO(ball);
        vector.setValue(3, 4);
        // The red pixel sits at the ball plus twice the value (6, 8), and it moves with the ball
        // when the ball's x changes.
        assertEquals(Color.RED.getRGB(), render(vector).getRGB(56, 58));
        ball.setX(60);
        assertEquals(Color.RED.getRGB(), render(vector).getRGB(66, 58));

        RelocatedRectangularPVO box = new RelocatedRectangularPVO(30, 40, 10, 10) {
            @Override
            protected void drawVisualizationRelative(Graphics2D g2d, int animNo, double scale) {
                g2d.setColor(Color.RED);
                g2d.fillRect(0, 0, 10, 10);
            }

            @Override
            public int getDrawPriority() {
                return 0;
            }
        };
        // The hit area is only known once the object has been drawn.
        assertFalse("not hit before it is drawn", box.contains(35, 45));
        BufferedImage img = render(box);
        // Drawing at the relative (0, 0) lands at (30, 40), and (29, 40) just left of it stays
        // black.
        assertEquals(RED, img.getRGB(30, 40));
        assertEquals(BLACK, img.getRGB(29, 40));
        assertTrue(box.contains(35, 45));
    }
}
