/*
 * Renders the strings of a nested list as text rows, reusing a holder kept in each row's tag.
 */
package com.velvito.datagether.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvito.datagether.R;
import com.velvito.datagether.view.ItemListAdapter;

/**
 * 类描述：ExpandableChildAdapter
 */
public final class ExpandableChildAdapter extends ItemListAdapter<String> {
    /**
     * Starts false and is not changed within this class, so the row icon stays hidden.
     */
    private boolean showIcon = false;

    public ExpandableChildAdapter(Context context) {
        super(context, R.layout.view_expandable_list_child_item);
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        ExpandableChildViewHolder holder;
        if (v == null) {
            v = createItemView();
            holder = new ExpandableChildViewHolder(this, v);
            v.setTag(holder);
        } else {
            holder = (ExpandableChildViewHolder) v.getTag();
        }

        holder.label.setText(getItem(position));
        // GONE rather than INVISIBLE, so the hidden icon takes no space.
        holder.icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        return v;
    }
}
