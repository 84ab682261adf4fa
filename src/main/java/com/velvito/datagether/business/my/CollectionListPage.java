/*
 * View for the favourites list: initView builds the title bar and binds a CommodityPriceAdapter to
 * the list, and registerListener attaches the row click and long-press handlers. Those listeners
 * keep a reference to this page and reach the adapter and controller through it.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.common.CommodityPriceAdapter;
import com.velvito.datagether.view.TitleBar;

/**
 * 收藏列表
 *
 */
public final class CollectionListPage extends UIView {
    private ListView listView;
    /**
     * Package-visible because the click and long-press listeners read the tapped commodity from it
     * by position.
     */
    CommodityPriceAdapter adapter;

    public CollectionListPage(UIController logicController, LayoutInflater inflater,
                              ViewGroup container) {
        super(logicController, inflater, container, R.layout.layout_listview_with_titlebar);
    }

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new CloseClickListener(this));
        titleBar.setTitle("我的收藏");
        titleBar.setRight(null, null);

        listView = (ListView) rootView.findViewById(R.id.lv);
        adapter = new CommodityPriceAdapter(controller.getAndroidContext());
        listView.setAdapter(adapter);
    }

    @Override
    public final void registerListener() {
        // registerListener needs initView to have run first, because listView is assigned only
        // there.
        listView.setOnItemClickListener(new CollectionItemClickListener(this));
        listView.setOnItemLongClickListener(new CollectionItemLongClickListener(this));
    }
}
