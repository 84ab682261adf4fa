/*
 * Makes the tapped price the only selected one. Every flag in priceItems is set to whether its
 * index equals the tapped position, then the adapter redraws. For example, tapping position 2
 * gives flags false, false, true, false.
 */
package com.velvito.datagether.business.download;

import android.view.View;
import android.widget.AdapterView;

import com.velvito.datagether.view.ItemListAdapter;

class PriceItemClickListener implements AdapterView.OnItemClickListener {
    private final DownloadView view;

    PriceItemClickListener(DownloadView v) {
        view = v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
        for (int i = 0; i < view.priceItems.size(); i++) {
            view.priceItems.get(i).first = i == position;
        }
        ((ItemListAdapter) view.priceGrid.getAdapter()).notifyDataSetChanged();

    }
}
