/*
 * Touch listener for ServiceView's root; returning true consumes each event, so neither the root's
 * own handling nor the views behind it receive it.
 */
package com.velvito.datagether.business.service;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener implements View.OnTouchListener {
    final ServiceView view;

    NoopTouchListener(ServiceView serviceView) {
        view = serviceView;
    }

    // Consumes every touch on the root view.
    @Override public final boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
