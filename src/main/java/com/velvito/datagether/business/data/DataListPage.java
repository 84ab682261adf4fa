/*
 * Builds the data-list screen: a title bar, a bottom TabLayout, an ExpandableListView for tabs 0
 * to 2 and a ListView for tab 3. The two adapters of the expandable list wrap the classifyGroups
 * and productGroups lists held here. Listeners and result callbacks in this package change those
 * lists in place and then notify the adapter. DataTabListener swaps which adapter the expandable
 * list shows and which of the two lists is visible.
 */
package com.velvito.datagether.business.data;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.velvito.datagether.R;
import com.velvito.datagether.common.ChoiceExpandableAdapter;
import com.velvito.datagether.common.CommodityPriceAdapter;
import com.velvito.datagether.common.NestedExpandableAdapter;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

// == 数据列表界面
public final class DataListPage extends UIView {

    /** 折叠列表 */
    ExpandableListView groupList;

    /** 底部导航栏 */
    TabLayout tabLayout;

    /**
     * Tab 3 list of commodities; ProductItemClick opens a tapped row in the detail screen.
     */
    ListView listView;

    /**
     * Filled by RecommendListResult. DataTabListener checks whether its items are empty to decide
     * whether tab 3 must be requested again.
     */
    CommodityPriceAdapter listAdapter;

    /** 一级分类适配器 */
    ChoiceExpandableAdapter classifyAdapter;

    /** 二级折叠列表适配器 */
    NestedExpandableAdapter productAdapter;

    /** 一级分类名称 */
    String[] classNames;

    /** 底部导航栏图标 */
    int[] tabIcons = new int[]{
            R.drawable.tab_source_selector, R.drawable.tab_chemistry_selector, R.drawable
            .tab_macro_selector, R.drawable
            .tab_hot_selector
    };

    /** 当前选中的底部导航 Tab */
    int currentTab = 0;

    /** 一级列表的数据 */
    List<Pair<String, List<Pair<Boolean, String>>>> classifyGroups = new ArrayList<>();

    /** 二级列表的数据 */
    List<Pair<String, List<Pair<String, List<String>>>>> productGroups = new ArrayList<>();

    /**
     * 构造函数
     */
    public DataListPage(UIController c, LayoutInflater i, ViewGroup p) {
        super(c, i, p, R.layout.layout_data);
    }

    /**
     * Builds a new footer on each call, because an Android view can have only one parent and the
     * footer is added to both lists. Tapping it posts a "CustomerService" message through the
     * fragment.
     */
    private TextView createEmptyView() {
        TextView emptyView = new TextView(controller.getAndroidContext());
        emptyView.setHeight(com.frodo.app.android.core.toolbox.ResourceManager.getDimensionPixelSize(R.dimen.item_height_small));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("没有想要的数据，告诉小数点");
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setTextColor(com.frodo.app.android.core.toolbox.ResourceManager.getColor(R.color.colorPrimary));
        emptyView.setOnClickListener(new CustomerServiceClick(this));
        return emptyView;
    }

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(null, null);
        titleBar.setTitle("找数");
        titleBar.setRight(null, null);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);

        groupList = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
        // Both adapters are built over the same list objects as the fields. Changing
        // classifyGroups or productGroups and then calling notifyDataSetChanged updates the list
        // without setting a new adapter.
        classifyAdapter = new ChoiceExpandableAdapter(controller.getAndroidContext(), classifyGroups);
        productAdapter = new NestedExpandableAdapter(controller.getAndroidContext(), productGroups);
        // Tab 0 is the initial currentTab, so the classify adapter is shown first.
        groupList.setAdapter(classifyAdapter);
        groupList.addFooterView(createEmptyView());

        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.addFooterView(createEmptyView());
        listAdapter = new CommodityPriceAdapter(controller.getAndroidContext());
        listView.setAdapter(listAdapter);
    }

    /**
     * Wires the listeners onto views found in initView(), so it depends on those fields being set.
     */
    @Override
    public final void registerListener() {
        /**
         * 屏蔽底层数据触屏事件
         */
        rootView.setOnTouchListener(new ConsumeTouchListener(this));

        /**
         * 底部滑块 Tab 监听事件
         */
        tabLayout.addOnTabSelectedListener(new DataTabListener(this));

        groupList.setOnGroupExpandListener(new GroupExpandListener(this));
        groupList.setOnChildClickListener(new ChildClickListener(this));
        // productAdapter takes its child click handler through a field rather than through the
        // list view.
        productAdapter.childClickListener = new SecondClassClickListener(this);
        listView.setOnItemClickListener(new ProductItemClick(this));
    }
}
