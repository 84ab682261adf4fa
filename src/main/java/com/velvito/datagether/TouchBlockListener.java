/*
 * Touch listener on the quote banner that returns true for every event, so the banner consumes
 * each touch it receives.
 */
package com.velvito.datagether;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlockListener implements View.OnTouchListener {

    final HomeTabActivity activity;

    TouchBlockListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
