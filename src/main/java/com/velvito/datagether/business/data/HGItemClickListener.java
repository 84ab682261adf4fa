/*
 * Handles a row tap on the HG screen by opening the "/dataHGDetailList" route with the tapped
 * adapter item as the "data" parcelable. Unlike HGDetailItemClickListener, it sets no
 * needActivityResult flag.
 */
package com.velvito.datagether.business.data;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.frodo.app.android.ui.Navigator;

final class HGItemClickListener implements AdapterView.OnItemClickListener {
    final HGView owner;

    HGItemClickListener(HGView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        args.putParcelable("data", owner.adapter.getItem(position));
        Navigator.open(owner.controller.getAndroidContext(),
                Navigator.BASE_URI + "/dataHGDetailList", args);
    }
}
