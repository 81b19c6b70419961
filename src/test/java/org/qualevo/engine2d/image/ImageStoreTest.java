/*
 * Checks ImageStore with the classpath image /frames.png, which is 4 by 8 pixels. The image can be
 * loaded at source size or resized. Entries are keyed by path plus requested size, and scaled
 * images are stored at SCALED_STORE times the source size. An entry is expired after a set time
 * and loaded again once removed from imageMap. The corner pixel colours confirm the loaded data
 * matches the resource.
 */
package org.qualevo.engine2d.image;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageStoreTest {

    @Test
    public void imagesLoadPlainOrScaledAndExpireWhenUnused() {
        ImageStore.ImageInfo plain = ImageStore.storeImage("/frames.png");
        BufferedImage image = ImageStore.getImage(plain);
        assertEquals(4, image.getWidth());
        assertEquals(8, image.getHeight());
        assertEquals(Color.RED.getRGB(), image.getRGB(0, 0));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(3, 7));
        // Asking for 2 by 4 gives an image 2 wide.
        assertEquals(2, ImageStore.getImage(ImageStore.storeImage("/frames.png", 2, 4)).getWidth());
        ImageStore.ImageInfo tall = ImageStore.storeImage("/frames.png", 2, 8);
        assertEquals("another height at the same width is its own image", 8, ImageStore.getImage(tall).getHeight());
        // Both an ImageInfo without sizes and one with -1, -1 give the source size.
        assertEquals("no sizes give the source size", 8, ImageStore.getImage(new ImageStore.ImageInfo("/frames.png")).getHeight());
        assertEquals(4, ImageStore.getImage(new ImageStore.ImageInfo("/frames.png", -1, -1)).getWidth());

        ImageStore.ImageInfo scaled = ImageStore.storeScaledImage("/frames.png", 4);
        assertTrue(scaled.isScaled());
        BufferedImage stored = ImageStore.getImage(scaled);
        assertEquals(4 * ImageStore.SCALED_STORE, stored.getWidth());
        assertEquals(8 * ImageStore.SCALED_STORE, stored.getHeight());

        long now = System.currentTimeMillis();
        assertFalse(plain.isExpired(now));
        // The expiry time is in seconds, so it is multiplied by 1000 for milliseconds; one
        // millisecond past it counts as expired.
        assertTrue(plain.isExpired(now + ImageStore.IMAGE_STORE_IMAGE_EXPIRE_TIME * 1000 + 1));
        // Removing the entry by hand stands in for eviction; getImage must then load the image
        // again.
        ImageStore.imageMap.remove(plain);
        assertEquals("an expired image is loaded again on use", 8, ImageStore.getImage(plain).getHeight());
    }
}
