/*
 * Holds the icon and label views of one menu row, found once when the row is created and stored in
 * its tag by OptionalMenuAdapter.
 */
package com.velvito.datagether.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvito.datagether.R;

final class OptionalMenuViewHolder {
    final OptionalMenuAdapter adapter;
    ImageView icon;
    TextView label;

    public OptionalMenuViewHolder(OptionalMenuAdapter adapter, View v) {
        this.adapter = adapter;
        icon = (ImageView) v.findViewById(R.id.iv);
        label = (TextView) v.findViewById(R.id.tv);
    }
}
