// Stand-in for the missing com.frodo.app framework: static access to the application's resources.
package com.frodo.app.android.core.toolbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * ApplicationDelegate calls init before any page or factory reads a resource.
 */
public final class ResourceManager {
    private static Context context;

    private ResourceManager() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static String[] getStringArray(int resId) {
        return context.getResources().getStringArray(resId);
    }
}
