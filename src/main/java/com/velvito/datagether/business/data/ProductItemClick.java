/*
 * Opens the detail route for a tapped row of the page's ListView. It builds a Bundle with the
 * result flag and the row's bean.
 */
package com.velvito.datagether.business.data;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velvito.datagether.core.bean.SimpleCommodityBean;

final class ProductItemClick implements AdapterView.OnItemClickListener {

    private final DataListPage page;

    ProductItemClick(final DataListPage p) {
        page = p;
    }

    /**
     * Opens the same detail screen as ProductItemOpenDetail, but sends a SimpleCommodityBean taken from
     * the tab 3 list.
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Bundle args = new Bundle();
        args.putBoolean("needActivityResult", true);
        // The row position indexes listAdapter, whose items are set by RecommendListResult.
        SimpleCommodityBean data = page.listAdapter.getItem(position);
        args.putParcelable("data", data);
        com.frodo.app.android.ui.Navigator.open(page.controller.getAndroidContext(), com.frodo.app.android.ui.Navigator.BASE_URI + "/dataDetail", args);
    }
}
