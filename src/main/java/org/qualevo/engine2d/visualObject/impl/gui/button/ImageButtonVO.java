/*
 * Button drawn as one of two stored images, with the second image shown while highlighted and the
 * clickable size taken from the first.
 */
package org.qualevo.engine2d.visualObject.impl.gui.button;

import java.awt.Graphics2D;

import org.qualevo.engine2d.image.ImageStore;
import org.qualevo.engine2d.visualObject.VisualObject;

public class ImageButtonVO extends Button implements VisualObject {

    ImageStore.ImageInfo ii, highlightedII;

    public ImageButtonVO(ImageStore.ImageInfo ii, double x, double y) {
        super(x, y, ii.getSizex(), ii.getSizey());
        this.ii = ii;
        // In the one-image form, the same image is used for both states.
        this.highlightedII = ii;
    }

    public ImageButtonVO(ImageStore.ImageInfo ii, ImageStore.ImageInfo highlightedII, double x, double y) {
        super(x, y, ii.getSizex(), ii.getSizey());
        this.ii = ii;
        this.highlightedII = highlightedII;
    }

    @Override
    public void drawVisualization(Graphics2D g2d, int animNo, double scale) {
        // The image is drawn at the truncated position and at its own size; scale is ignored.
        g2d.drawImage(ImageStore.getImage(highlighted ? highlightedII : ii), (int) x, (int) y, null);
    }
}
