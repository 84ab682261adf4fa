/*
 * Caches the name text view of one price row so CommodityPriceAdapter can rebind recycled rows
 * directly.
 */
package com.velvito.datagether.common;

import android.view.View;
import android.widget.TextView;

import com.velvito.datagether.R;

final class PriceViewHolder {
    final CommodityPriceAdapter adapter;
    TextView nameText;

    public PriceViewHolder(CommodityPriceAdapter adapter, View v) {
        this.adapter = adapter;
        nameText = (TextView) v.findViewById(R.id.tv);
    }
}
