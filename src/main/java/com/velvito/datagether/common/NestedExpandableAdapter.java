/*
 * Backs a three-level list: an ExpandableListView of groups, where each child row carries its own
 * ListView of strings that opens or closes when the row title is tapped. Group rows work like
 * those of ChoiceExpandableAdapter, with a title and an expansion arrow. The open state of each
 * nested list lives in expandedChildren. ChildTitleClickListener writes it and getChildView reads
 * it, so a row keeps its state when its view is recycled or rebound. Taps on a row title are also
 * passed on to childClickListener if one is set.
 */
package com.velvito.datagether.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvito.datagether.R;

import java.util.List;

/**
 * 类描述：NestedExpandableAdapter
 */
public final class NestedExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Optional; set by callers and invoked from ChildTitleClickListener after each toggle.
     */
    public ExpandableListView.OnChildClickListener childClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each group is a title plus child rows, and each child row is a title plus the strings of its
     * nested list.
     */
    private List<Pair<String, List<Pair<String, List<String>>>>> groups;
    /**
     * "group/child" positions of the rows whose nested list is open.
     */
    final java.util.Set<String> expandedChildren = new java.util.HashSet<>();

    public NestedExpandableAdapter(Context context, List<Pair<String, List<Pair<String, List<String>>>>> groups) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    private Pair<String, List<Pair<String, List<String>>>> getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    private Pair<String, List<String>> getChildItem(int groupPosition, int childPosition) {
        return getGroupItem(groupPosition).second.get(childPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Position-based ids, hence hasStableIds returns false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
        // A recycled child view shows its nested list only when this row was expanded.
        if (v == null) {
            v = inflater.inflate(R.layout.view_expandable_list_item2, null);
        }

        TextView textView = (TextView) v.findViewById(R.id.tv);
        ImageView iconView = (ImageView) v.findViewById(R.id.iv);
        View dividerView = v.findViewById(R.id.divider);
        ListView listView = (ListView) v.findViewById(R.id.children_lv);
        // A fresh adapter is made on every bind because a recycled view may have shown another
        // row's strings.
        ExpandableChildAdapter adapter = new ExpandableChildAdapter(context);
        listView.setAdapter(adapter);
        Pair<String, List<String>> group = getChildItem(groupPosition, childPosition);
        // The stored key decides visibility, e.g. "0/3" being present means row 3 of group 0 is
        // open; the icon and divider copy that state below.
        listView.setVisibility(expandedChildren.contains(groupPosition + "/" + childPosition) ? View.VISIBLE : View.GONE);
        iconView.setVisibility(listView.getVisibility());
        dividerView.setVisibility(listView.getVisibility());
        textView.setText(group.first);
        adapter.setData(group.second);
        // A new listener is attached each time so it captures this row's views and positions,
        // replacing the one from the view's previous row.
        v.findViewById(R.id.children_title_ll).setOnClickListener(new ChildTitleClickListener(this, listView, iconView, dividerView, v, groupPosition, childPosition));
        return v;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Counts child rows only; the nested strings are sized by the inner ListView.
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
