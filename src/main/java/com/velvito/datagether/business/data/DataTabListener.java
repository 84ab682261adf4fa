/*
 * Switches the visible list when a bottom tab changes. Tab 3 uses the ListView, while the other
 * tabs share the ExpandableListView with an adapter chosen per tab. onTabUnselected hides the
 * matching view.
 */
package com.velvito.datagether.business.data;

import android.support.design.widget.TabLayout;
import android.view.View;

final class DataTabListener implements TabLayout.OnTabSelectedListener {

    private final DataListPage page;

    DataTabListener(final DataListPage p) {
        page = p;
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        page.currentTab = tab.getPosition();
        if (page.currentTab == 3) {
            page.listView.setVisibility(View.VISIBLE);
            // Tab 3 is loaded only while its adapter is empty. If it already has items, the method
            // returns before selectTab is called.
            if (!page.listAdapter.items.isEmpty()) {
                return;
            }
        } else {
            page.groupList.setVisibility(View.VISIBLE);
            // Tabs 0 and 1 show classifyGroups, and tab 2 shows productGroups.
            if (page.currentTab == 0 || page.currentTab == 1) {
                page.groupList.setAdapter(page.classifyAdapter);
            } else {
                page.groupList.setAdapter(page.productAdapter);
            }
        }
        ((DataCenterFragment) page.controller).selectTab(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
        if (tab.getPosition() == 3) {
            page.listView.setVisibility(View.GONE);
        } else {
            page.groupList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
    }
}
