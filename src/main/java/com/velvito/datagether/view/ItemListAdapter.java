/*
 * An ArrayAdapter that keeps its own copy of the items in items and answers getCount and getItem
 * from that copy, so the two lists stay in step only when data goes through the constructor or
 * setData. Subclasses inflate rows from the layout given at construction through createItemView.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends ArrayAdapter<T> {

    protected Context context;
    protected int layoutResId;

    private LayoutInflater inflater;

    public List<T> items = new ArrayList<>();

    public ItemListAdapter(Context context, int resource) {
        this(context, resource, new ArrayList<T>());
    }

    public ItemListAdapter(Context context, int resource, List<T> data) {
        super(context, resource, data);
        this.context = context;
        this.layoutResId = resource;
        // items gets a copy of data, while the super class is handed data itself.
        items.addAll(data);
    }

    public final View createItemView() {
        if (inflater == null) {
            // Created on first use and reused for every later row.
            inflater = LayoutInflater.from(context);
        }
        // With a null root, the layout_ attributes on the layout's top view are not applied to the
        // inflated row.
        return inflater.inflate(layoutResId, null);
    }

    public final void setData(List<T> data) {
        // Both lists are emptied first, after data is copied, since it may be the list the super
        // class holds. Null data therefore leaves the adapter empty.
        data = data == null ? null : new ArrayList<>(data);
        clear();
        items.clear();
        if (data != null) {
            items.addAll(data);
            // ArrayAdapter.addAll exists only from Honeycomb on; older versions add the items one
            // at a time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                super.addAll(data);
            } else {
                for (T item : data) {
                    super.add(item);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }
}
