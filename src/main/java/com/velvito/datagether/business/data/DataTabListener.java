package com.velvito.datagether.business.data;

import android.support.design.widget.cb;
import android.support.design.widget.cg;
import android.view.View;

final class DataTabListener implements cb {

    private final DataListPage page;

    DataTabListener(final DataListPage p) {
        page = p;
    }

    /**
     * Tabs 0 and 1 share classifyAdapter and tab 2 uses productAdapter. Tabs 0 to 2 always request
     * data, while tab 3 requests it only when its list is empty.
     */
    @Override
    public final void a(final cg tab) {
        page.currentTab = tab.e;
        if (page.currentTab == 3) {
            page.listView.setVisibility(View.VISIBLE);
            if (!page.listAdapter.items.isEmpty()) {
                return;
            }
        } else {
            page.groupList.setVisibility(View.VISIBLE);
            if (page.currentTab == 0 || page.currentTab == 1) {
                page.groupList.setAdapter(page.classifyAdapter);
            } else {
                page.groupList.setAdapter(page.productAdapter);
            }
        }
        ((DataCenterFragment) page.a_3).selectTab(tab.e);
    }

    /**
     * Tabs 0 to 2 share groupList, so switching among them hides it here and shows it again on
     * select.
     */
    @Override
    public final void b(final cg tab) {
        if (tab.e == 3) {
            page.listView.setVisibility(View.GONE);
        } else {
            page.groupList.setVisibility(View.GONE);
        }
    }

    /**
     * Reselecting a tab does not reload it.
     */
    @Override
    public final void c(final cg tab) {
    }
}
