/*
 * Forwards each step of a two-finger pinch to PinchImageView.zoom, passing the step's scale factor
 * and its focus point.
 */
package com.velvito.datagether.core.thirdsdk.picture;

import android.view.ScaleGestureDetector;

/**
 * Zooms the picture around the point between the two fingers.
 */
final class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PinchImageView view;

    PinchScaleListener(PinchImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        view.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        // Returning true consumes the step, so the next factor is measured from this step rather
        // than from the start of the pinch.
        return true;
    }
}
