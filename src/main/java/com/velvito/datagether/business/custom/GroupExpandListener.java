/*
 * Loads a group's children on demand: when a group is expanded and its child list is still empty,
 * it asks the fragment for second-level classifies of the current tab's name and that group's
 * name.
 */
package com.velvito.datagether.business.custom;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CustomView host;

    GroupExpandListener(CustomView customView) {
        this.host = customView;
    }

    @Override
    public final void onGroupExpand(int position) {
        if(this.host.groups.get(position).second.isEmpty()) {
            ((CustomFragment)this.host.controller).loadClassifies(2,
                    this.host.tabNames[this.host.currentTab], this.host.groups.get(position).first);
        }
    }
}
