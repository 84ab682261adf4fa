// Stand-in for the missing com.frodo.app framework: shape drawables and backgrounds built in code.
package com.frodo.app.android.core.toolbox;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * A rectangle with a border; widths and radius in pixels.
     */
    public static GradientDrawable createGradientDrawable(int strokeColor, int strokeWidth, int fillColor, int cornerRadius) {
        GradientDrawable drawable = createRoundedDrawable(fillColor, cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static GradientDrawable createRoundedDrawable(int fillColor, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
