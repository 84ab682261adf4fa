package com.velvito.datagether.business.my;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the info root view. The held view is unused.
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    final MyInfoView view;

    ConsumeTouchListener(MyInfoView view) {
        this.view = view;
    }

    // Consumes every touch so it does not reach the views below.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
