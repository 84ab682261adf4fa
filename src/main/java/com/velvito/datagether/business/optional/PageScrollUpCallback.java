/*
 * Scroll check used by SwipeRefreshLayout to tell an upward scroll of the current commodity page
 * from a pull that should refresh.
 */
package com.velvito.datagether.business.optional;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * The pager itself never scrolls vertically, so the current page's scroll view decides whether a
 * pull scrolls the page up or starts a refresh.
 */
final class PageScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
    final OptionalPageView view;

    PageScrollUpCallback(OptionalPageView pageView) {
        super();
        view = pageView;
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // canScrollVertically(-1) is true while the page is not at its top. With no pages the
        // answer is false, so the pull starts a refresh, and PageRefreshListener ends it at once.
        return !view.pages.isEmpty()
                && view.pages.get(view.viewPager.getCurrentItem()).rootView.canScrollVertically(-1);
    }
}
