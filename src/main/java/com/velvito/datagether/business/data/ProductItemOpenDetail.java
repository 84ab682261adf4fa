package com.velvito.datagether.business.data;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velvito.datagether.core.bean.SimpleCommodityBean;

/**
 * Opens "/dataDetail" for the tapped row and passes its SimpleCommodityBean under "data". It also sets
 * "needActivityResult" so the detail screen is asked to return a result.
 */
final class ProductItemOpenDetail implements AdapterView.OnItemClickListener {

    private final DataTypeView dataTypeView;

    ProductItemOpenDetail(final DataTypeView view) {
        dataTypeView = view;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Bundle args = new Bundle();
        args.putBoolean("needActivityResult", true);
        final SimpleCommodityBean data = dataTypeView.adapter.getItem(position);
        args.putParcelable("data", data);
        com.frodo.app.android.ui.Navigator.open(dataTypeView.controller.getAndroidContext(), com.frodo.app.android.ui.Navigator.BASE_URI + "/dataDetail", args);
    }
}
