/*
 * Shows a fixed list of menu labels passed at construction, one text row each, with row views and
 * holders reused through the view tag.
 */
package com.velvito.datagether.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvito.datagether.R;
import com.velvito.datagether.view.ItemListAdapter;

import java.util.List;

/**
 * 类描述：OptionalMenuAdapter
 */
public final class OptionalMenuAdapter extends ItemListAdapter<String> {
    public OptionalMenuAdapter(Context context, List<String> menuItems) {
        super(context, R.layout.view_optional_menu, menuItems);
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        OptionalMenuViewHolder holder;
        if (v == null) {
            v = createItemView();
            holder = new OptionalMenuViewHolder(this, v);
            v.setTag(holder);
        } else {
            holder = (OptionalMenuViewHolder) v.getTag();
        }

        // The icon is hidden on every row, recycled ones included, so only the label shows.
        holder.icon.setVisibility(View.GONE);
        holder.label.setText(getItem(position));
        return v;
    }
}
