/*
 * Caches the label and icon views of one nested-list row so ExpandableChildAdapter can rebind a
 * recycled row without repeated lookups.
 */
package com.velvito.datagether.common;

import android.view.View;
import android.widget.TextView;

import com.velvito.datagether.R;

final class ExpandableChildViewHolder {
    final ExpandableChildAdapter adapter;
    TextView label;
    View icon;

    public ExpandableChildViewHolder(ExpandableChildAdapter adapter, View v) {
        this.adapter = adapter;
        label = (TextView) v.findViewById(R.id.tv);
        icon = v.findViewById(R.id.iv);
    }
}
