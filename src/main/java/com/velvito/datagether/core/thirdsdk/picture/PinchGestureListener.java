/*
 * Gesture callbacks for PinchImageView. Drag distances become calls to move, and a double tap
 * becomes a call to fitImage; pinching is handled by a separate scale listener.
 */
package com.velvito.datagether.core.thirdsdk.picture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A drag moves the picture; a double tap fits it to the view again.
 */
final class PinchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PinchImageView view;

    PinchGestureListener(PinchImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector reports the distance as old position minus new, so it is negated. A
        // finger moving 30 px to the right gives distanceX -30, which moves the picture +30.
        view.move(-distanceX, -distanceY);
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Resets both the zoom and the position to the fitted state.
        view.fitImage();
        return true;
    }
}
