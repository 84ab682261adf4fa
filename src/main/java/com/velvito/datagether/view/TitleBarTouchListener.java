/*
 * Consumes every touch that reaches the title bar itself by returning true, without acting on it.
 */
package com.velvito.datagether.view;

import android.view.MotionEvent;
import android.view.View;

final class TitleBarTouchListener implements View.OnTouchListener {

    final TitleBar titleBar;

    TitleBarTouchListener(TitleBar bar) {
        titleBar = bar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
