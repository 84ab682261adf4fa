/*
 * Lists commodities by name, keeping a view holder in each row's tag so recycled rows skip the
 * lookup of the text view.
 */
package com.velvito.datagether.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velvito.datagether.R;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.view.ItemListAdapter;

/**
 * 类描述：价格Adapter
 */
public final class CommodityPriceAdapter extends ItemListAdapter<SimpleCommodityBean> {
    public CommodityPriceAdapter(Context context) {
        super(context, R.layout.view_choice_price);
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        PriceViewHolder holder;
        if (v == null) {
            v = createItemView();
            holder = new PriceViewHolder(this, v);
            v.setTag(holder);
        } else {
            holder = (PriceViewHolder) v.getTag();
        }

        SimpleCommodityBean item = getItem(position);
        // TextUtils.isEmpty treats null and "" alike, so a missing display name falls back to the
        // commodity name; e.g. display name "" and commodity name "Rice" shows "Rice".
        if (TextUtils.isEmpty(item.getDisplayName())) {
            holder.nameText.setText(item.getCommodityName());
        } else {
            holder.nameText.setText(item.getDisplayName());
        }
        return v;
    }
}
