package org.qualevo.engine2d.canvas.zoom;

/**
 * Aims to be very atomic and simple. So whole camera class does
 * not have to change if you wanna change zoom function.
 * 
 * Whole class must have similar atomicity and encapsulation, so 
 * be careful when programming new stuff.
 */
public interface ZoomFunction {

    /**
     * Each call returns the scale in effect after the step.
     */
    double zoomOut();

    double zoomIn();

    double getCurrentScale();
    
    /**
     * Returns the scale after restoring.
     */
    double restorePreviousScale();
}
