/*
 * Keeps a continuous zoom scale: zoomIn divides it by zoomFactor and zoomOut multiplies it. Only
 * the scale before the last change is remembered, so restorePreviousScale can undo one step.
 */
package org.qualevo.engine2d.canvas.zoom;

public class DefaultZoomFunction implements SetableZoomFunction {
    // 0 to 1 less is more zoom effect.
    
    double zoomFactor;
    double currentZoom = 1;

    public DefaultZoomFunction() {
        zoomFactor = 0.95f;
    }

    public DefaultZoomFunction(double zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    public DefaultZoomFunction(double zoomFactor, double startZoom) {
        this.zoomFactor = zoomFactor;
        this.currentZoom = startZoom;
    }
    double previousZoom = 1;

    @Override
    public double zoomIn() {
        previousZoom = currentZoom;
        // With the default factor of about 0.95, zooming in from 1 gives about 1.053, and zooming
        // out from 1 gives about 0.95.
        currentZoom = currentZoom / zoomFactor;
        return currentZoom;
    }

    @Override
    public double zoomOut() {
        previousZoom = currentZoom;
        currentZoom = currentZoom * zoomFactor;
        return currentZoom;
    }

    @Override
    public double getCurrentScale() {
        return currentZoom;
    }

    @Override
    public double restorePreviousScale() {
        // previousZoom is left as it is, so a second restore returns the same value instead of
        // going further back.
        currentZoom = previousZoom;
        return currentZoom;
    }

    @Override
    public void setScale(double scale) {
        previousZoom = currentZoom;
        currentZoom = scale;
    }
}
