package com.velvito.datagether;

import android.support.design.widget.cb;
import android.support.design.widget.cg;

/**
 * Forwards tab callbacks to HomeTabActivity.switchTab: one shows the tab's fragment, one hides it,
 * and the third does nothing.
 */
final class TabSelectedListener implements cb {

    final HomeTabActivity activity;

    TabSelectedListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(cg tab) {
        activity.switchTab(tab.e, true);
    }

    @Override
    public final void b(cg tab) {
        activity.switchTab(tab.e, false);
    }

    @Override
    public final void c(cg tab) {

    }
}
