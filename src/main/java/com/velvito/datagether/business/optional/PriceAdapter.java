/*
 * List adapter for the price sheet. It fills one row per CommodityBean, showing a display name, a
 * price with an optional unit, the 30-day change and an up or down arrow.
 */
package com.velvito.datagether.business.optional;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velvito.datagether.R;
import com.velvito.datagether.core.bean.CommodityBean;
import com.velvito.datagether.view.ItemListAdapter;

/**
 * Price sheet rows under the header "名称 / 最新价格 / 30日同比变化".
 */
final class PriceAdapter extends ItemListAdapter<CommodityBean> {
    PriceAdapter(Context context) {
        super(context, R.layout.view_sheet_price);
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        SheetRowHolder holder;
        // New rows store their holder as the tag and recycled rows reuse it, so every field must
        // be set on each bind.
        if (v == null) {
            // createItemView inflates the view_sheet_price layout that was passed to the super
            // constructor.
            v = createItemView();
            holder = new SheetRowHolder(this, v);
            v.setTag(holder);
        } else {
            holder = (SheetRowHolder) v.getTag();
        }

        // The bean is taken from the adapter's own item list, so position must fall within it.
        CommodityBean item = getItem(position);
        // The title wins; the commodity name shows when it is null or empty.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.nameText.setText(item.getCommodityName());
        } else {
            holder.nameText.setText(item.getTitle());
        }
        // A last price of 5230 with unit "元/吨" shows "5230元/吨"; with a null unit it shows "5230".
        holder.priceText.setText(item.getUnitDisplay() == null
                ? String.valueOf(item.getLastPrice()) : item.getLastPrice() + item.getUnitDisplay());
        holder.compareText.setText(item.getGrowth());
        // A growth starting with "-" points the arrow down, any other points it up.
        if (item.getGrowth() != null && item.getGrowth().startsWith("-")) {
            holder.tagImage.setImageResource(R.mipmap.ic_arrow_drop_down);
        } else {
            holder.tagImage.setImageResource(R.mipmap.ic_arrow_drop_up);
        }
        return v;
    }
}
