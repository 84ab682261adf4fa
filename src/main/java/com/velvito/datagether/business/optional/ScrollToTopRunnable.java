package com.velvito.datagether.business.optional;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToTopRunnable implements Runnable {
    final DataLoadedCallback callback;

    ScrollToTopRunnable(DataLoadedCallback loadedCallback) {
        super();
        callback = loadedCallback;
    }

    /**
     * fullScroll moves to the top. rootView must be a ScrollView.
     */
    @Override
    public final void run() {
        ((ScrollView) callback.holder.rootView).fullScroll(View.FOCUS_UP);
    }
}
