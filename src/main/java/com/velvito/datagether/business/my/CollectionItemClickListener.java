/*
 * Row click handler for the collection list: it opens the data detail page through the Navigator,
 * passing the tapped commodity and a flag asking for an activity result.
 */
package com.velvito.datagether.business.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.frodo.app.android.ui.Navigator;

final class CollectionItemClickListener implements AdapterView.OnItemClickListener {
    final CollectionListPage page;

    CollectionItemClickListener(CollectionListPage page) {
        this.page = page;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("needActivityResult", true);
        // The item goes in as a Parcelable under the data key, so the detail page receives the
        // object itself rather than an id.
        bundle.putParcelable("data", page.adapter.getItem(position));
        Navigator.open(page.controller.getAndroidContext(), Navigator.BASE_URI + "/dataDetail",
                bundle);
    }
}
