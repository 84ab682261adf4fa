/*
 * Pull-to-refresh handler for the commodity screen. It hands the refresh to the fragment, or ends
 * the gesture when there are no pages.
 */
package com.velvito.datagether.business.optional;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling down reloads the current page. Before the commodity list has loaded there is nothing to
 * reload, so the indicator is stopped at once.
 */
final class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OptionalPageView view;

    PageRefreshListener(OptionalPageView pageView) {
        super();
        view = pageView;
    }

    @Override
    public final void onRefresh() {
        if (view.pages.isEmpty()) {
            // Without this call the spinner would never stop, because no load runs to stop it.
            view.stopRefresh();
        } else {
            ((OptionalFragment) view.controller).refreshIfNeeded();
        }
    }
}
