/*
 * Draws each price choice as a radio icon plus a label, reading entries of the form (selected,
 * (amount, label)) from DownloadView.priceItems.
 */
package com.velvito.datagether.business.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvito.datagether.R;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.ItemListAdapter;

class PriceChoiceAdapter extends ItemListAdapter<Pair<Boolean, Pair<Integer, String>>> {
    private final DownloadView view;

    PriceChoiceAdapter(DownloadView v, Context c) {
        super(c, R.layout.view_download_check);
        view = v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = createItemView();
        }

        // Even positions hide the left divider and odd ones show it; for example positions 0 and 2
        // hide lineLeftV while 1 and 3 show it. Both branches are needed because a recycled row
        // keeps its last state.
        if (position % 2 == 0) {
            convertView.findViewById(R.id.lineLeftV).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.lineLeftV).setVisibility(View.VISIBLE);
        }
        Pair<Boolean, Pair<Integer, String>> item = getItem(position);
        ImageView checkView = (ImageView) convertView.findViewById(R.id.checkBtn);
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        checkView.setImageResource(item.first ? R.mipmap.ic_radio_button_checked : R.mipmap.ic_radio_button_unchecked);
        textView.setText(item.second.second);

        return convertView;
    }
}
