/*
 * Delayed task that HomeTabActivity posts to hide the quote banner; GONE also frees the banner's
 * layout space.
 */
package com.velvito.datagether;

import android.view.View;

final class HideQuotesRunnable implements Runnable {

    final HomeTabActivity activity;

    HideQuotesRunnable(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.quotesView.setVisibility(View.GONE);
    }
}
