/*
 * View holder that PriceAdapter stores as a row's tag. The four views are looked up once per row
 * view and reused on every bind.
 */
package com.velvito.datagether.business.optional;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvito.datagether.R;

/**
 * Caches the views of a price sheet row so recycled rows skip the lookup.
 */
final class SheetRowHolder {
    /**
     * Kept with the row, although binding only uses the four views.
     */
    final PriceAdapter adapter;
    TextView nameText;
    TextView priceText;
    ImageView tagImage;
    TextView compareText;

    SheetRowHolder(PriceAdapter adapter, View v) {
        this.adapter = adapter;
        // The ids must exist in view_sheet_price, or these fields are null and binding fails.
        nameText = (TextView) v.findViewById(R.id.name);
        priceText = (TextView) v.findViewById(R.id.price);
        tagImage = (ImageView) v.findViewById(R.id.tagIV);
        compareText = (TextView) v.findViewById(R.id.compare);
    }
}
