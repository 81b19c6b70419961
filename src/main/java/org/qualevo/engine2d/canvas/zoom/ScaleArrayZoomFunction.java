/*
 * Zooms by stepping through a fixed array of scales. zoomIn moves the index toward 0 and zoomOut
 * toward the last element, stopping at either end, and the index held before the last step lets
 * restorePreviousScale go back once.
 */
package org.qualevo.engine2d.canvas.zoom;

public class ScaleArrayZoomFunction implements ZoomFunction{
    double [] scales;
    int currentScaleIndex;
    int previousScaleIndex;

    public ScaleArrayZoomFunction(double [] scales,int startScaleIndex ) throws IllegalArgumentException{
        if(scales==null) throw new IllegalArgumentException("scales array can not be null");
        // An empty array makes length-1 equal -1, so every start index is rejected.
        if((startScaleIndex>scales.length-1)||(startScaleIndex<0))throw new IllegalArgumentException
                ("scale index must point to a proper element of the array (range: from 0 to (length-1)");
        this.scales=scales;
        currentScaleIndex=startScaleIndex;
        previousScaleIndex=startScaleIndex;
    }

    /**
     * Both indices default to 0; with an empty array this constructor succeeds, but every later
     * scale lookup throws ArrayIndexOutOfBoundsException.
     */
    public ScaleArrayZoomFunction(double [] scales) throws IllegalArgumentException{
        if(scales==null) throw new IllegalArgumentException("scales array can not be null");
        this.scales=scales;
    }
    @Override
    public double getCurrentScale() {
        return scales[currentScaleIndex];
    }

    @Override
    public double restorePreviousScale() {
        currentScaleIndex=previousScaleIndex;
        return scales[currentScaleIndex];
    }

    @Override
    public double zoomIn() {
        // At index 0 nothing changes, previousScaleIndex included, and the same scale is returned
        // again.
        if (currentScaleIndex-1>=0){
            previousScaleIndex=currentScaleIndex;
            currentScaleIndex--;
        }
        return scales[currentScaleIndex];
    }

    @Override
    public double zoomOut() {
        if(currentScaleIndex<scales.length-1){
            previousScaleIndex=currentScaleIndex;
            currentScaleIndex++;
        }
        return scales[currentScaleIndex];
    }
}
