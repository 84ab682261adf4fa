/*
 * Screen with one tab and one swipeable page per commodity name, backed by the OptionalFragment
 * that is its controller. loadPages builds the pages. PageOpenRunnable, PageSelectedListener and
 * openPage then either load a page through the fragment or, if it has already loaded, restore its
 * saved state on the fragment. bindPageData receives the loaded data, and resetLoadState together
 * with the pull-to-refresh listeners forces reloads. The fragment's commodities, selectedName,
 * selectedFigureType and currentPosition always describe the page that is currently open.
 */
package com.velvito.datagether.business.optional;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.toolbox.DrawableUtils;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.common.ViewPagerAdapter;
import com.velvito.datagether.core.bean.CommodityBean;
import com.velvito.datagether.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

// == 自选界面
public final class OptionalPageView extends UIView {

    /**
     * One page per commodity name, in the order of the names. Rebuilt by loadPages.
     */
    List<OptionalPageHolder> pages = new ArrayList<>();

    /** 商品 Tab */
    TabLayout tabLayout;

    /**
     * Shows the root views of pages through a ViewPagerAdapter, one view per name.
     */
    ViewPager viewPager;

    /** 下拉刷新当前页 */
    SwipeRefreshLayout refreshLayout;

    /**
     * Red mark on the title bar, visible while any message is unread.
     */
    View unreadMark;

    /**
     * Kept so registerListener can attach the message click to the button that initView set up.
     */
    private TitleBar titleBar;

    /**
     * Passes the layout_optional id to UIView, which supplies the rootView that initView searches.
     */
    public OptionalPageView(UIController c, LayoutInflater i, ViewGroup p) {
        super(c, i, p, R.layout.layout_optional);
    }

    /**
     * The sheet rows of the current page stay on the fragment for the Excel download, and the
     * type1 of the first row is what collecting the price chart sends.
     */
    static void rememberSheet(OptionalFragment fragment, List<CommodityBean> rows) {
        // The list itself is stored, not a copy, so the fragment and the page's adapter share the
        // same rows.
        fragment.commodities = rows;
        // A null or empty sheet clears selectedName. For rows whose first type1 is "PE",
        // selectedName becomes "PE".
        fragment.selectedName = rows == null || rows.isEmpty() ? null : rows.get(0).getType1();
    }

    @Override
    public final void initView() {
        // initView must run before registerListener, because every listener below attaches to a
        // view found here.
        titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(null, null);
        titleBar.setTitle("自选");
        titleBar.setRight(null, "消息");
        unreadMark = rootView.findViewById(R.id.pop_v);
        DrawableUtils.setBackground(unreadMark, DrawableUtils.createRoundedDrawable(Color.RED, 90));
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(ResourceManager.getColor(R.color.colorPrimary));
    }

    @Override
    public final void registerListener() {
        // The pager-to-tab and tab-to-pager listeners are both needed; with only one of them,
        // swiping or tapping a tab would leave the other widget behind.
        titleBar.setRightOnClickListener(new MessageClickListener(this));
        // Tabs and pages follow each other both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Added after the tab sync, so the tab is already highlighted when openPage starts a load.
        viewPager.addOnPageChangeListener(new PageSelectedListener(this));
        // Decides whether a pull refreshes, based on the current page's scroll state.
        refreshLayout.setOnChildScrollUpCallback(new PageScrollUpCallback(this));
        refreshLayout.setOnRefreshListener(new PageRefreshListener(this));
    }

    /**
     * Builds one tab and one page per name and opens page index, or the first page when index is
     * past the end. The page is opened from a posted runnable, so listeners bound right after this
     * call are in place before its chart loads.
     */
    final void loadPages(List<String> names, int index) {
        // Old holders are dropped, so any loaded flags and adapters from the previous list are
        // gone.
        pages.clear();
        List<View> views = new ArrayList<>();
        for (String name : names) {
            // Each holder inflates its own views from the fragment's context, and it needs
            // initView before registerListener for the same reason the screen does.
            OptionalPageHolder holder = new OptionalPageHolder(controller, LayoutInflater.from(controller.getAndroidContext()));
            holder.initView();
            holder.registerListener();
            pages.add(holder);
            views.add(holder.rootView);
        }
        // The adapter is set before the tabs, so selecting the first tab finds the new pages.
        viewPager.setAdapter(new ViewPagerAdapter(views));
        tabLayout.removeAllTabs();
        for (String name : names) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        // An empty names list leaves no tabs and no pages, and nothing is opened.
        if (!pages.isEmpty()) {
            // With three names, index 1 opens the second page, while index 5 falls back to page 0.
            rootView.post(new PageOpenRunnable(this, index < pages.size() ? index : 0));
        }
    }

    /**
     * A page loads once until resetLoadState. Opening a loaded page only makes it the current one
     * and puts its sheet and figure type back on the fragment.
     */
    final void openPage(int position) {
        // The controller is always the OptionalFragment that owns this screen.
        OptionalFragment fragment = (OptionalFragment) controller;
        // position must be a valid index into pages; both callers pass pager positions.
        OptionalPageHolder holder = pages.get(position);
        if (holder.loaded) {
            // Restores everything the fragment tracks for the current page without going back to
            // the network.
            fragment.currentPosition = position;
            rememberSheet(fragment, holder.chartAdapter.items);
            fragment.selectedFigureType = holder.figureType;
        } else {
            // The fragment performs the load, and its result returns through bindPageData for the
            // same position.
            fragment.loadCommodityDetail(position);
        }
    }

    /**
     * DataLoadedCallback binds the lists once the price chart at address has loaded.
     */
    final void bindPageData(int position, String address, List chartData, List figureTypes, List choiceList) {
        OptionalPageHolder holder = pages.get(position);
        // The sheet is recorded before the chart finishes, so the fragment already holds this
        // page's rows while the web view is loading.
        rememberSheet((OptionalFragment) controller, chartData);
        // The listener is set before loadUrl, so the load cannot finish before it is in place.
        holder.priceDynamicView.setH5LoadListener(new DataLoadedCallback(holder, chartData, figureTypes, choiceList));
        holder.priceDynamicView.loadUrl(address);
    }

    /**
     * Every page loads again when it is next opened.
     */
    final void resetLoadState() {
        // Nothing reloads here. The next openPage on each page takes the loading branch.
        for (OptionalPageHolder holder : pages) {
            holder.loaded = false;
        }
    }

    final void stopRefresh() {
        // Hides the pull-to-refresh spinner; the load callbacks and the refresh listener all end
        // through this method.
        refreshLayout.setRefreshing(false);
    }
}
