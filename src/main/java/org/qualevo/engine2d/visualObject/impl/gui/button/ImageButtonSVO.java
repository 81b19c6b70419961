/*
 * Image button that also carries the StaticVisualObject type; both constructors pass straight to
 * ImageButtonVO and nothing else changes.
 */
package org.qualevo.engine2d.visualObject.impl.gui.button;

import org.qualevo.engine2d.image.ImageStore;
import org.qualevo.engine2d.visualObject.StaticVisualObject;

public class ImageButtonSVO extends ImageButtonVO implements StaticVisualObject {

    public ImageButtonSVO(ImageStore.ImageInfo ii, double x, double y) {
        super(ii, x, y);
    }

    public ImageButtonSVO(ImageStore.ImageInfo ii, ImageStore.ImageInfo highlightedII, double x, double y) {
        super(ii, highlightedII, x, y);
    }
}
