/*
 * Adapter feeding a ListDialog's list. Each row is a centred black TextView of fixed height with
 * side padding, built on demand and reused through its ViewHolder tag. The string list is kept as
 * passed, not copied, so row count and text follow it.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

final class ListDialogAdapter extends BaseAdapter {

    final ListDialog dialog;
    final List<String> items;

    final Context context;
    final int padding;

    /**
     * Row height in pixels, applied with setHeight so every row is the same height whatever its
     * text.
     */
    final int height;
    final int gravity;

    ListDialogAdapter(ListDialog listDialog, List<String> list, Context context, int itemHeight, int itemPadding) {
        dialog = listDialog;
        items = list;
        this.context = context;
        gravity = Gravity.CENTER;
        height = itemHeight;
        padding = itemPadding;
    }

    private String getText(int position) {
        return items.get(position);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return getText(position);
    }

    public final long getItemId(int position) {
        // Ids are positions, so an id matches the same string only while the list order stays the
        // same.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        ViewHolder viewHolder;
        // Styling happens only when a row is first built; recycled rows keep it and only change
        // text, so any new style must be set in this branch.
        if (convertView == null) {
            textView = new TextView(context);
            convertView = textView;
            textView.setTextColor(context.getResources().getColor(android.R.color.black));
            textView.setGravity(gravity);
            textView.setHeight(height);
            textView.setPadding(padding, 0, padding, 0);
            viewHolder = new ViewHolder(this);
            viewHolder.textView = textView;
            convertView.setTag(viewHolder);
        } else {
            // Every view this adapter builds carries a ViewHolder tag, so the cast holds for rows
            // recycled from this list.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(getText(position));
        return convertView;
    }
}
