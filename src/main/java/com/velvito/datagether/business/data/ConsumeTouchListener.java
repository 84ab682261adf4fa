/*
 * Returns true for every touch, so any touch that reaches the view it is set on stops there and
 * goes no further.
 */
package com.velvito.datagether.business.data;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {

    private final DataListPage page;

    ConsumeTouchListener(final DataListPage p) {
        page = p;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        return true;
    }
}
