/*
 * Bridges TabLayout selection to fragment switching by tab position. The newly selected tab's
 * fragment is shown, the previously selected one is hidden, and reselecting a tab does nothing.
 */
package com.velvito.datagether;

import android.support.design.widget.TabLayout;

final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final HomeTabActivity activity;

    TabSelectedListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        activity.switchTab(tab.getPosition(), true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        activity.switchTab(tab.getPosition(), false);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
