/*
 * Opens the data detail screen for a tapped row through the Navigator's "/dataDetail" route. The
 * adapter's item at that position is passed as the "data" parcelable, together with a
 * needActivityResult flag set to true.
 */
package com.velvito.datagether.business.data;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.frodo.app.android.ui.Navigator;

final class HGDetailItemClickListener implements AdapterView.OnItemClickListener {
    final HGDetailListView owner;

    HGDetailItemClickListener(HGDetailListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        args.putBoolean("needActivityResult", true);
        // The position from the list callback indexes the adapter directly, so the row and the
        // passed item always match.
        args.putParcelable("data", owner.adapter.getItem(position));
        Navigator.open(owner.controller.getAndroidContext(),
                Navigator.BASE_URI + "/dataDetail", args);
    }
}
