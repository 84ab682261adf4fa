/*
 * ImageView that draws through its own matrix. fitImage sets the fitted scale and centring
 * whenever the drawable or the view size changes. zoom and move then post further scale and
 * translation onto that same matrix, and each finishes with keepInView, which clamps the edges.
 * Touches go to a ScaleGestureDetector and a GestureDetector, whose listeners call back into zoom,
 * move and fitImage. Because zoom bounds depend on fitScale, fitImage must have run with a real
 * size before zooming means anything.
 */
package com.velvito.datagether.core.thirdsdk.picture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted inside it, then zoomed by pinching (up to MAX_ZOOM times
 * the fitted size), moved by dragging and fitted again by a double tap.
 */
public class PinchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    /**
     * The one matrix shared by fitImage, zoom and move; each change is applied to the image with
     * setImageMatrix.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Scale at which the whole picture fits the view.
     */
    float fitScale = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes ImageView draw with the matrix set here instead of its own
        // scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new PinchScaleListener(this));
        gestureDetector = new GestureDetector(context, new PinchGestureListener(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set a drawable before this class's fields exist.
        if (scaleDetector != null) {
            // A new picture always starts fitted, so any earlier zoom or offset is dropped.
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // fitScale depends on the view size, so a resize refits and resets the zoom.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a drag can be tracked within one gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While a picture is shown the view claims the whole gesture; without one, ImageView's
        // default handling decides.
        return getDrawable() != null || super.onTouchEvent(event);
    }

    /**
     * Scales the picture to fit inside the view and centres it.
     */
    void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        imageMatrix.reset();
        // With no drawable or a zero size the matrix stays at identity and fitScale keeps its
        // previous value.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // For a 1080×1920 view and a 540×540 picture, fitScale = min(2, 3.56) = 2.
            fitScale = Math.min(viewWidth / (float) width, viewHeight / (float) height);
            imageMatrix.postScale(fitScale, fitScale);
            // Continuing the example, the 1080×1080 result is shifted by (0, 420) to centre it
            // vertically.
            imageMatrix.postTranslate((viewWidth - width * fitScale) / 2f, (viewHeight - height * fitScale) / 2f);
        }
        setImageMatrix(imageMatrix);
    }

    /**
     * Zooms by factor around (focusX, focusY), kept between the fitted size and MAX_ZOOM times it.
     */
    void zoom(float factor, float focusX, float focusY) {
        float current = currentScale();
        // With fitScale 2 and the current scale 2, a factor of 1.5 gives target 3. At current 8
        // any larger factor stays at the cap of 2×4 = 8.
        float target = Math.max(fitScale, Math.min(current * factor, fitScale * MAX_ZOOM));
        // The scale is posted as a ratio because the matrix already holds the current scale.
        float applied = target / current;
        imageMatrix.postScale(applied, applied, focusX, focusY);
        // Zooming around a focus point can expose an edge, so the position is clamped again.
        keepInView();
    }

    void move(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        keepInView();
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Only uniform scale and translation are ever posted, so MSCALE_X equals the overall
        // scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * A picture smaller than the view stays centred; a larger one leaves no gap at its edges.
     */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // rect now holds the picture's on-screen bounds under the current matrix.
        imageMatrix.mapRect(rect);
        float dx;
        float dy;
        if (rect.width() <= getWidth()) {
            // Narrower than the view: the picture is centred. A 500-px-wide picture in a 1080-px
            // view gets left = 290.
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else {
            // Wider than the view: a gap on the left (left = 100) gives dx = -100; a gap on the
            // right pulls the right edge to the view width; otherwise nothing moves.
            dx = rect.left > 0 ? -rect.left : (rect.right < getWidth() ? getWidth() - rect.right : 0);
        }
        if (rect.height() <= getHeight()) {
            // The same rule on the vertical axis: centred when the picture is shorter than the
            // view, edges clamped when it is taller.
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else {
            dy = rect.top > 0 ? -rect.top : (rect.bottom < getHeight() ? getHeight() - rect.bottom : 0);
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }
}
