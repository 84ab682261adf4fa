/*
 * Error callback of the quote request: it casts the payload to Throwable, hides the quote banner
 * and prints the stack trace.
 */
package com.velvito.datagether;

import android.view.View;

final class QuotesErrorAction implements rx.functions.Action1 {

    final HomeTabActivity activity;

    QuotesErrorAction(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        Throwable throwable = (Throwable) object;
        activity.quotesView.setVisibility(View.GONE);
        throwable.printStackTrace();
    }
}
