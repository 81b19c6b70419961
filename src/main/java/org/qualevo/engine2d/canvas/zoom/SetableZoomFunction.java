package org.qualevo.engine2d.canvas.zoom;

/**
 * Aims to give ZoomFunction possibility to set scale manually.
 * Can help in some situations when auto zooming or something get
 * too annoying or complicated.
 */
public interface SetableZoomFunction extends ZoomFunction{
     /**
      * Replaces the scale directly; what counts as a valid value is up to the implementation.
      */
     void setScale(double scale);
}
