/*
 * Opens or closes the nested list under one child row of NestedExpandableAdapter. It switches the
 * arrow, divider and list visibility together and records the open state in the adapter's
 * expandedChildren set, so getChildView can restore it when views are recycled. After that it
 * passes the tap on to the adapter's child click listener.
 */
package com.velvito.datagether.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

final class ChildTitleClickListener implements View.OnClickListener {
    final NestedExpandableAdapter adapter;
    final ListView childList;
    final ImageView arrowIcon;
    final View divider;
    final View itemView;
    final int groupPosition;
    final int childPosition;

    ChildTitleClickListener(NestedExpandableAdapter adapter, ListView childList, ImageView arrowIcon, View divider, View itemView, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.childList = childList;
        this.arrowIcon = arrowIcon;
        this.divider = divider;
        this.itemView = itemView;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View v) {
        if (childList.getVisibility() == View.VISIBLE) {
            // The key format "group/child", e.g. "1/2", must match the one getChildView looks up.
            adapter.expandedChildren.remove(groupPosition + "/" + childPosition);
            arrowIcon.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            childList.setVisibility(View.GONE);
        } else {
            adapter.expandedChildren.add(groupPosition + "/" + childPosition);
            arrowIcon.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            childList.setVisibility(View.VISIBLE);
        }
        if (adapter.childClickListener != null) {
            // The parent view is passed as null and the id as 0; the listener's return value is
            // ignored.
            adapter.childClickListener.onChildClick(null, itemView, groupPosition, childPosition, 0);
        }
    }
}
