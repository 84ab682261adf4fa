/*
 * Opens the detail screen for a tapped entry of a page's choice list, passing the adapter item
 * under "data" and asking for a result back.
 */
package com.velvito.datagether.business.optional;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.frodo.app.android.ui.Navigator;

final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final OptionalPageHolder holder;

    ChoiceItemClickListener(OptionalPageHolder pageHolder) {
        super();
        holder = pageHolder;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("needActivityResult", true);
        // The choice list has no header view, so the click position indexes the adapter directly.
        bundle.putParcelable("data", holder.choiceAdapter.getItem(i));
        Navigator.open(holder.controller.getAndroidContext(), Navigator.BASE_URI + "/dataDetail", bundle);
    }
}
