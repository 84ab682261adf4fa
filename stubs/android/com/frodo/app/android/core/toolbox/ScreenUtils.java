// Stand-in for the missing com.frodo.app framework: screen unit conversion.
package com.frodo.app.android.core.toolbox;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
