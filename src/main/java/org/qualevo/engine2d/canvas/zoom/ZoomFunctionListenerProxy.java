/*
 * Wraps another ZoomFunction and forwards each call to it. After zoomIn, zoomOut or
 * restorePreviousScale, it passes the returned scale to an empty protected hook that subclasses
 * can override to react.
 */
package org.qualevo.engine2d.canvas.zoom;

public class ZoomFunctionListenerProxy implements ZoomFunction{

    ZoomFunction zoomFunction;

    public ZoomFunctionListenerProxy(ZoomFunction zoomFunction) {
        this.zoomFunction = zoomFunction;
    }

    @Override
    public double getCurrentScale() {
        return zoomFunction.getCurrentScale();
    }

    @Override
    public double restorePreviousScale() {
        // The hook runs after the wrapped function has changed state, and also when the scale
        // stayed the same, as at either end of a ScaleArrayZoomFunction.
        double newZoom = zoomFunction.restorePreviousScale();
        previousScaleRestored(newZoom);
        return newZoom;
    }

    protected void previousScaleRestored(double newZoom) {
    }

    @Override
    public double zoomIn() {
        double newZoom = zoomFunction.zoomIn();
        zoomedIn(newZoom);
        return newZoom;
    }

    protected void zoomedIn(double newZoom) {
    }

    @Override
    public double zoomOut() {
        double newZoom = zoomFunction.zoomOut();
        zoomedOut(newZoom);
        return newZoom;
    }

    protected void zoomedOut(double newZoom) {
    }

    public final ZoomFunction getZoomFunction() {
        return zoomFunction;
    }
}
