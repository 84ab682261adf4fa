/*
 * Backs an ExpandableListView whose groups are titled lists of choices, each choice a pair of a
 * selected flag and its label. Group rows show the title with an up or down arrow depending on
 * expansion. Child rows show the label and display the icon only for selected choices. The field
 * keeps the caller's list reference, and setGroups swaps it and triggers a redraw.
 */
package com.velvito.datagether.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvito.datagether.R;

import java.util.List;

/**
 * 类描述：ChoiceExpandableAdapter
 */
public final class ChoiceExpandableAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * Each element's first is the group title and second its choices; the outer and inner lists
     * must be non-null for the counts to work.
     */
    private List<Pair<String, List<Pair<Boolean, String>>>> groups;

    public ChoiceExpandableAdapter(Context context, List<Pair<String, List<Pair<Boolean, String>>>> groups) {
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    private Pair<String, List<Pair<Boolean, String>>> getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    private Pair<Boolean, String> getChildItem(int groupPosition, int childPosition) {
        return getGroupItem(groupPosition).second.get(childPosition);
    }

    /**
     * Replaces the whole data set and calls notifyDataSetChanged so the list rebuilds its rows.
     */
    public final void setGroups(List<Pair<String, List<Pair<Boolean, String>>>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
        if (v == null) {
            // Inflated without a parent; the same view is rebound on later calls when the list
            // recycles it.
            v = inflater.inflate(R.layout.view_expandable_list_item, null);
        }

        TextView textView = (TextView) v.findViewById(R.id.tv);
        ImageView iconView = (ImageView) v.findViewById(R.id.iv);
        Pair<Boolean, String> choice = getChildItem(groupPosition, childPosition);
        // first is unboxed here, so a null selected flag would throw; true shows the icon, false
        // removes it from the layout.
        iconView.setVisibility(choice.first ? View.VISIBLE : View.GONE);
        textView.setText(choice.second);
        return v;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).second.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
        if (v == null) {
            v = inflater.inflate(R.layout.view_expandable_list_group, null);
        }
        ((TextView) v.findViewById(R.id.tv)).setText(getGroupItem(groupPosition).first);
        ((ImageView) v.findViewById(R.id.iv)).setImageResource(isExpanded ? R.mipmap.ic_arrow_drop_up : R.mipmap.ic_arrow_drop_down);
        return v;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
