/*
 * View for the data type screen: a title bar whose back button finishes the activity, a three-tab
 * filter menu and a product price list. initView must run before registerListener, because the
 * listeners are attached to the filterMenu and listView that initView looks up.
 * DataTypeGroupExpandListener and TypeListSuccessAction call setGroupData to push new option lists
 * into the menu.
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
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.MultiFilterMenu;
import com.velvito.datagether.view.OptionMenuAdapter;
import com.velvito.datagether.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public final class DataTypeView extends UIView {
    public DataTypeView(UIController delegate, LayoutInflater inflater, ViewGroup container) {
        super(delegate, inflater, container, R.layout.layout_data_type);
    }

    // UI components
    private ListView listView;
    /**
     * TypeListRefreshAction sets the product rows on this adapter.
     */
    CommodityPriceAdapter adapter;
    /**
     * DataTypeChildClickListener reads this menu to restore tab labels.
     */
    MultiFilterMenu filterMenu;

    @Override
    public final void initView() {
        // title bar
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new DataTypeBackClickListener(this));
        titleBar.setTitle("类型");
        titleBar.setRight(null, null);

        // filter
        filterMenu = (MultiFilterMenu) rootView.findViewById(R.id.multi_filter_menu);
        // The order of these names fixes the tab indexes 0, 1 and 2 that the group listeners
        // switch on. It also sets the default labels restored when a group's options are cleared.
        List<String> menuList = new ArrayList<>();
        menuList.add("类型");
        menuList.add("区域");
        menuList.add("周期");
        filterMenu.setDefaultMenuNameList(menuList);

        // commodity list
        listView = (ListView) rootView.findViewById(R.id.lv);
        adapter = new CommodityPriceAdapter(controller.getAndroidContext());
        listView.setAdapter(adapter);
    }

    /**
     * Replaces the menu's whole option data with groupData, then shows only the list for the
     * currently selected tab. Example: with selectedIndex 1, the adapter is emptied and refilled
     * with groupData.get(1). groupData must have an entry at selectedIndex, or get throws.
     */
    public final void setGroupData(List<List<Pair<String, Boolean>>> groupData) {
        MultiFilterMenu filterMenu = this.filterMenu;
        filterMenu.itemData = groupData;
        // The adapter is cleared before refilling so the tab shows only the new options.
        filterMenu.listAdapter.clear();
        // show the options of the currently selected group
        OptionMenuAdapter optionAdapter = filterMenu.listAdapter;
        List<Pair<String, Boolean>> list = filterMenu.itemData.get(filterMenu.selectedIndex);
        optionAdapter.items.addAll(list);
        // The options were added straight to the adapter's items list, so the adapter is notified
        // explicitly to redraw.
        filterMenu.listAdapter.notifyDataSetChanged();
    }

    @Override
    public final void registerListener() {
        // bind events to the filter
        filterMenu.setOnGroupExpandListener(new DataTypeGroupExpandListener(this));
        filterMenu.setOnChildClickListener(new DataTypeChildClickListener(this));

        // bind events to the commodity list
        listView.setOnItemClickListener(new ProductItemOpenDetail(this));
    }

}
