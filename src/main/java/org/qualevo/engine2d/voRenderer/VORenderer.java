/*
 * Contract for producing a rendered image, optionally for a given animation frame.
 */
package org.qualevo.engine2d.voRenderer;

import java.awt.image.BufferedImage;

public interface VORenderer {

    public BufferedImage render();

    public BufferedImage render(int animNo);
}
