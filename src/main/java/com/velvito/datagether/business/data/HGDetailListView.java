/*
 * View for the HG detail list. It reuses layout_data_hg, sets up a title bar with a back chevron
 * and null right content, and shows rows through a CommodityPriceAdapter; no title text is set
 * here. initView creates listView and adapter, so it must run before registerListener attaches the
 * row tap handler and before HGDetailListSuccessAction fills the adapter.
 */
package com.velvito.datagether.business.data;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.common.CommodityPriceAdapter;
import com.velvito.datagether.view.TitleBar;

public final class HGDetailListView extends UIView {
    public HGDetailListView(UIController delegate, LayoutInflater inflater, ViewGroup container) {
        super(delegate, inflater, container, R.layout.layout_data_hg);
    }

    // UI components
    TitleBar titleBar;
    private ListView listView;
    /**
     * The item click listener reads the tapped row from this adapter, and the success action sets
     * its rows.
     */
    CommodityPriceAdapter adapter;

    @Override
    public final void initView() {
        titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);

        // Title bar settings
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new HGDetailBackClickListener(this));
        titleBar.setRight(null, null);


        // The adapter is built from the controller's Android context before being bound to the
        // list.
        adapter = new CommodityPriceAdapter(controller.getAndroidContext());
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }

    @Override
    public final void registerListener() {
        listView.setOnItemClickListener(new HGDetailItemClickListener(this));
    }
}
