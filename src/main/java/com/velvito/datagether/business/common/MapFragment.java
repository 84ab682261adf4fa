/*
 * Fragment that shows a web map page: it builds a MapPageView, then applies the title and loads
 * the URL from its arguments.
 */
package com.velvito.datagether.business.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;

public class MapFragment extends StatedFragment {

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new MapPageView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        super.initBusiness();

        // Arguments must be set; "mapUrl" is loaded as given, and only the title has a default.
        String mapUrl = getArguments().getString("mapUrl");
        String title = getArguments().getString("title", "地图详情");
        ((MapPageView) uiView).titleBar.setTitle(title);
        ((MapPageView) uiView).mapWebView.loadUrl(mapUrl);
    }
}
