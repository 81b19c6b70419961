package org.qualevo.engine2d.image;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Image (re)sizer and buffered image store.
 * 
 * The way to use [store] this class is fairly simple. Put your images in
 * resources folder (resolved against this class). Then image is loaded on
 * demand using the full image name and size inforation. You don't need to store
 * it before if it is the first use of that specific size.
 * 
 * e.g. /foldername/imagefullname size
 */

public class ImageStore {

    /**
     * Image info is used to describe a particular image (path) and a specific
     * size. A particular image path can be used many times with many sizes.
     */
    public static class ImageInfo {

        String imagePath;
        int sizex;
        int sizey;
        boolean scaled;
        long timeUsed;

        /**
         * The path is a classpath resource name resolved against ImageStore.
         */
        public ImageInfo(String imagePath, int sizex, int sizey) {
            if (imagePath == null)
                throw new NullPointerException("Image info does not accept null image paths");
            this.imagePath = imagePath;
            this.sizex = sizex;
            this.sizey = sizey;
            // Starts the expiry clock at creation.
            used();
        }

        public ImageInfo(ImagePath imagePath, int sizex, int sizey) {
            if (imagePath == null)
                throw new NullPointerException("Image info does not accept null image paths");
            this.imagePath = imagePath.getPath();
            this.sizex = sizex;
            this.sizey = sizey;
            used();
        }

        /**
         * This constructor leaves the sizes at 0 and does not stamp timeUsed.
         */
        public ImageInfo(String imagePath) {
            this.imagePath = imagePath;
            this.scaled = false;
        }

        public ImageInfo scaled(boolean scale) {
            this.scaled = scale;
            return this;
        }

        @Override
        public int hashCode() {
            return imagePath.hashCode() + (sizex * 7) + (sizey * 31) + (this.scaled ? 13 : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ImageInfo == false)
                return false;
            ImageInfo is = (ImageInfo) obj;
            boolean ret = this.imagePath.equals(is.imagePath) && this.sizex == is.sizex && this.sizey == is.sizey
                    && scaled == is.scaled;
            if (ret) {
                // Any matching equals call, including map lookups, refreshes both infos, which
                // keeps a looked-up image from expiring.
                this.used();
                is.used();
            }
            return ret;
        }

        public void used() {
            timeUsed = System.currentTimeMillis();
        }

        public final boolean isExpired(long currentTime) {
            // The expire time is in seconds, hence the factor 1000; with 30 s an image unused
            // since 10000 ms expires after 40000 ms.
            if (timeUsed + IMAGE_STORE_IMAGE_EXPIRE_TIME * 1000 < currentTime) {
                return true;
            }
            return false;
        }

        public final int getSizex() {
            return sizex;
        }

        public final int getSizey() {
            return sizey;
        }

        public final boolean isScaled() {
            return this.scaled;
        }

        @Override
        public String toString() {
            return new StringBuilder()
                    .append("ImageInfo ")
                    .append(imagePath)
                    .append(" ")
                    .append(sizex)
                    .append("x")
                    .append(sizey)
                    .append(" (#")
                    .append(hashCode())
                    .append(")")
                    .toString();
        }
    }

    /**
     * Scaled images are stored at this multiple of the requested size, e.g. a 100 wide request is
     * kept 300 wide.
     */
    public static int SCALED_STORE = 3;

    public static int IMAGE_STORE_IMAGE_EXPIRE_TIME = 30; // secs

    /**
     * Check interval in seconds, so an unused image is dropped between 30 and 36 s after its last
     * use.
     */
    public static int IMAGE_STORE_CHECK_EXPIRY_SPAN = 6; // secs

    public static boolean IMAGE_STORE_EXPIRY_DEBUG = false;
    /**
     * Optional; when null, images are not waited on.
     */
    static MediaTracker mt;
    static AtomicInteger ai = new AtomicInteger();

    public static void setMediaTracker(MediaTracker mediaTracker) {
        mt = mediaTracker;
    }

    static void monitorImage(Image image) {
        if (mt != null) {
            // Each image gets a new tracker id so ids do not repeat.
            mt.addImage(image, ai.incrementAndGet());
            Toolkit.getDefaultToolkit().prepareImage(image, -1, -1, null);
            try {
                // Blocks until every tracked image has loaded, not only this one; an interrupt is
                // ignored.
                mt.waitForAll();
            } catch (InterruptedException e) {
            }
        }
    }

    private static ImageInfo storeScaledImage(String path, BufferedImage image, int sizexToScale, int sizeyToScale) {
        // A negative height here becomes negative scaledHeight, which getScaledInstance treats as
        // keeping the aspect ratio.
        int scaledWidth = sizexToScale * SCALED_STORE;
        int scaledHeight = sizeyToScale * SCALED_STORE;
        Image tmpScaled = image.getScaledInstance(scaledWidth, scaledHeight, Image.SCALE_SMOOTH);
        monitorImage(tmpScaled);

        ImageInfo imageInfo = new ImageInfo(path, sizexToScale, sizeyToScale).scaled(true);

        // Reread the real height because the requested one may have been negative.
        scaledHeight = tmpScaled.getHeight(null);
        // Another caller may have stored the same key meanwhile; the existing image is kept.
        if (imageMap.get(imageInfo) == null) {

            BufferedImage scaledImage;
            if (tmpScaled instanceof BufferedImage) {
                scaledImage = (BufferedImage) tmpScaled;
            } else {
                scaledImage = new BufferedImage(scaledWidth, scaledHeight, BufferedImage.TYPE_INT_ARGB);

                Graphics g = scaledImage.getGraphics();
                if (g instanceof Graphics2D)
                    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.drawImage(tmpScaled, 0, 0, null);
                g.dispose();
            }
            imageMap.put(imageInfo, scaledImage);
        }
        return imageInfo;
    }

    private static ImageInfo storeImage(String path, BufferedImage image, int sizex, int sizey) {
        // Callers pass positive sizes here; the public overload replaces those below 1 with the
        // source size.
        Image tmpScaled = image.getScaledInstance(sizex, sizey, Image.SCALE_SMOOTH);
        monitorImage(tmpScaled);

        ImageInfo imageInfo = new ImageInfo(path, sizex, sizey);
        if (imageMap.get(imageInfo) == null) {
            BufferedImage scaledImage;
            if (tmpScaled instanceof BufferedImage) {
                scaledImage = (BufferedImage) tmpScaled;
            } else {
                scaledImage = new BufferedImage(sizex, sizey, BufferedImage.TYPE_INT_ARGB);
                Graphics g = scaledImage.getGraphics();
                if (g instanceof Graphics2D)
                    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.drawImage(tmpScaled, 0, 0, null);
                g.dispose();
            }
            imageMap.put(imageInfo, scaledImage);
        }
        return imageInfo;
    }
    // shared with the expiry thread, so it must tolerate concurrent access
    static Map<ImageInfo, BufferedImage> imageMap = new ConcurrentHashMap<ImageInfo, BufferedImage>();

    /**
     * Thread manager for this images store
     */
    static Thread imageMapTimeoutThread = new Thread(new Runnable() {

        @Override
        public void run() {
            // Read once when the thread starts, so later changes to the span have no effect.
            long sleepTime = IMAGE_STORE_CHECK_EXPIRY_SPAN * 1000;
            while (true) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (IMAGE_STORE_EXPIRY_DEBUG) {
                    System.out.println("checking images expiry...");
                }

                // Expired keys are collected first and removed afterwards, outside the key
                // iteration.
                List<ImageInfo> toRemove = new LinkedList<ImageInfo>();
                long currentTime = System.currentTimeMillis();
                for (ImageInfo info : imageMap.keySet()) {
                    if (info.isExpired(currentTime)) {
                        toRemove.add(info);
                    }
                }
                for (ImageInfo todel : toRemove) {
                    imageMap.remove(todel);
                    if (IMAGE_STORE_EXPIRY_DEBUG) {
                        System.out.println(new StringBuilder().append("Removed image from store: ").append(todel.imagePath).toString());
                    }
                }

            }
        }
    });

    static {
        imageMapTimeoutThread.setName("Image store expiry thread");
        // Daemon so this endless loop does not keep the JVM alive.
        imageMapTimeoutThread.setDaemon(true);
        imageMapTimeoutThread.start();
    }

    /**
     * Loads, scales and stores an image in memory
     * 
     * @param path
     * @param sizex
     * @return image info
     */
    public static ImageInfo storeScaledImage(String path, int sizex) {
        // Height -1 keeps the aspect ratio of the source image.
        return storeScaledImage(path, sizex, -1);
    }

    /**
     * Loads an image in memory
     * 
     * @param path
     * @return image info
     */
    public static ImageInfo storeImage(String path) {
        // Sizes -1 keep the image at its natural width and height.
        return storeImage(path, -1, -1);
    }

    /**
     * Loads an image in memory
     * 
     * @param path
     * @param sizex
     * @param sizey
     * @return image info
     */
    public static ImageInfo storeImage(String path, int sizex, int sizey) {
        ImageInfo ii = new ImageInfo(path, sizex, sizey);
        // Only reads the resource when no matching entry exists; the lookup also refreshes the
        // stored key.
        if (imageMap.get(ii) == null) {
            BufferedImage image = null;
            try {
                image = ImageIO.read(ImageStore.class.getResource(path));
                monitorImage(image);
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure ends the whole process.
                System.exit(1);
            }
            if (IMAGE_STORE_EXPIRY_DEBUG) {
                System.out.println(new StringBuilder().append("Read image: ").append(path).toString());
            }
            // Any size below 1 falls back to the source dimension, e.g. (-1, 50) on a 200x100
            // image gives 200x50.
            int finalsizex = sizex < 1 ? image.getWidth() : sizex;
            int finalsizey = sizey < 1 ? image.getHeight() : sizey;
            return storeImage(path, image, finalsizex, finalsizey);
        } else {
            return ii;
        }
    }

    /**
     * Loads and scales an image in memory
     * 
     * @param path
     * @param sizex
     * @param sizey
     * @return image info
     */
    public static ImageInfo storeScaledImage(String path, int sizex, int sizey) {
        // The scaled flag keeps these keys separate from plain images of the same path and width.
        ImageInfo ii = new ImageInfo(path, sizex, sizey).scaled(true);
        if (imageMap.get(ii) == null) {
            BufferedImage image = null;
            try {
                image = ImageIO.read(ImageStore.class.getResource(path));
                monitorImage(image);
            } catch (IOException e) {
                e.printStackTrace();
                System.exit(1);
            }
            if (IMAGE_STORE_EXPIRY_DEBUG) {
                System.out.println(new StringBuilder().append("Read image scaled: ").append(path).toString());
            }
            return storeScaledImage(path, image, sizex, sizey);
        } else {
            return ii;
        }
    }

    /**
     * Returns loaded image described by {@link ImageInfo} object.
     * 
     * @param info
     * @return the image, loaded on demand if it is not in the store
     */
    public static BufferedImage getImage(ImageInfo info) {
        BufferedImage im = imageMap.get(info);
        // Marks the caller's info as used even when the stored key is a different but equal
        // instance.
        info.used();
        if (im == null) {
            ImageInfo stored;
            if (info.scaled) {
                stored = storeScaledImage(info.imagePath, info.sizex, info.sizey);
            } else {
                stored = storeImage(info.imagePath, info.sizex, info.sizey);
            }
            // The reload may store under another info, e.g. the source size for sizes below 1.
            return imageMap.get(stored);
        } else {
            return im;
        }
    }
}
