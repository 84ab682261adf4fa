/*
 * View for the HG screen. It inflates layout_data_hg, the layout HGDetailListView also uses, and
 * sets the title bar with a back chevron and a fixed title. It then binds a CommodityPriceAdapter
 * to the list. initView must run before registerListener, which attaches HGItemClickListener to
 * the list found here; HGFragmentSuccessAction fills the adapter field.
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

public final class HGView extends UIView {
    public HGView(UIController delegate, LayoutInflater inflater, ViewGroup container) {
        super(delegate, inflater, container, R.layout.layout_data_hg);
    }

    // UI components
    private ListView listView;
    CommodityPriceAdapter adapter;

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);

        // Title bar settings
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new HGBackClickListener(this));
        titleBar.setTitle("宏观");
        titleBar.setRight(null, null);


        adapter = new CommodityPriceAdapter(controller.getAndroidContext());
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }

    @Override
    public final void registerListener() {
        listView.setOnItemClickListener(new HGItemClickListener(this));
    }
}
