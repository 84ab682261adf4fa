/*
 * Switches the host's list when a tab is picked. Tabs 0 and 1 reuse their cached group lists once
 * those exist. Any other tab, or a tab whose cache is still null, asks the fragment to load
 * first-level classifies for that tab's name.
 */
package com.velvito.datagether.business.custom;

import android.support.design.widget.TabLayout;

final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final CustomView host;

    TabSelectedListener(CustomView customView) {
        this.host = customView;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // currentTab is stored first because GroupExpandListener reads it to choose the tab name
        // for child loads.
        this.host.currentTab = tab.getPosition();
        if(this.host.currentTab == 0 && this.host.sourceGroups != null) {
            this.host.groups = this.host.sourceGroups;

            // Every position the adapter currently reports is collapsed before it is given the
            // cached groups, so expansion state does not carry over to the new list.
            for(int i = 0; i < this.host.adapter.getGroupCount(); ++i) {
                this.host.listView.collapseGroup(i);
            }

            this.host.adapter.setGroups(this.host.sourceGroups);
        }
        else if(this.host.currentTab == 1 && this.host.chemistryGroups != null) {
            this.host.groups = this.host.chemistryGroups;

            for(int i = 0; i < this.host.adapter.getGroupCount(); ++i) {
                this.host.listView.collapseGroup(i);
            }

            this.host.adapter.setGroups(this.host.chemistryGroups);
        }
        else {
            CustomFragment customFragment = (CustomFragment)this.host.controller;
            customFragment.loadClassifies(1, this.host.tabNames[this.host.currentTab]);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
