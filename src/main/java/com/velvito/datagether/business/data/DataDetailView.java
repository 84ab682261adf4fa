/*
 * Screen view for data detail. It inflates layout_data_detail, then initView finds the title bar
 * and the price view in the root view. The title bar gets a back chevron on the left wired to
 * DataDetailBackClickListener, a fixed title, and null content on the right. registerListener adds
 * nothing, because the only handler is already bound during initView.
 */
package com.velvito.datagether.business.data;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.view.PriceDynamicView;
import com.velvito.datagether.view.TitleBar;

public final class DataDetailView extends UIView {
    public DataDetailView(UIController delegate, LayoutInflater inflater, ViewGroup container) {
        super(delegate, inflater, container, R.layout.layout_data_detail);
    }

    // UI Components
    TitleBar titleBar;
    PriceDynamicView priceDynamicView;

    @Override
    public final void initView() {
        titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);

        // Title bar settings
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        // The listener reaches back through this view's controller to get the activity for back
        // navigation.
        titleBar.setLeftOnClickListener(new DataDetailBackClickListener(this));
        titleBar.setTitle("数据详情");
        titleBar.setRight(null, null);

        priceDynamicView = (PriceDynamicView) rootView.findViewById(R.id.priceDynamicView);
    }

    @Override
    public final void registerListener() {
        // nothing to do now
    }
}
