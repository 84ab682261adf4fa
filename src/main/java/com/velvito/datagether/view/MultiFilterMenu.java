/*
 * A filter bar: a row of equal-width tabs above a 1px divider, and below them a hidden, dimmed
 * panel holding one ListView whose rows come from listAdapter. setDefaultMenuNameList builds all
 * of this and must run before getTabView, showPopup or hidePopup, which need tabContainer and
 * popupContainer. Tab clicks go to MenuTitleClickListener with the tab's index, row clicks go to
 * FilterItemClickListener, and touches on the dimmed area go to MenuTouchListener, each of which
 * holds this menu. selectedIndex names the open tab and is -1 while the panel is closed; showPopup
 * and hidePopup keep it and the tab's arrow icon in step.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.frodo.app.android.core.toolbox.ScreenUtils;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.common.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类筛选菜单
 */
public class MultiFilterMenu extends LinearLayout {

    private LinearLayout tabContainer;
    LinearLayout popupContainer;

    public List<String> menuNameList;

    public List<List<Pair<String, Boolean>>> itemData = new ArrayList<>();

    /**
     * Both stay null until their setters below are called.
     */
    OnIndexSelectedListener expandListener;
    OnSelectionFilter childClickListener;

    Drawable arrowUpDrawable = null;
    private Drawable arrowDownDrawable = null;

    /**
     * -1 means no tab is open; any other value is the index of the tab whose panel is showing.
     */
    public volatile int selectedIndex = -1;

    public OptionMenuAdapter listAdapter;

    public MultiFilterMenu(Context context) {
        this(context, null);
    }

    public MultiFilterMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        arrowUpDrawable = getResources().getDrawable(R.mipmap.ic_arrow_drop_up);
        arrowDownDrawable = getResources().getDrawable(R.mipmap.ic_arrow_drop_down);
        // Created with the view, so listAdapter is never null, even before setDefaultMenuNameList
        // builds the list that shows it.
        listAdapter = new OptionMenuAdapter(getContext());
    }

    /**
     * 展开指定位置的筛选菜单
     */
    static void showPopup(MultiFilterMenu menu, int index) {
        ((TextView) menu.getTabView(index)).setCompoundDrawablesWithIntrinsicBounds(null, null, menu.arrowUpDrawable, null);
        menu.popupContainer.setVisibility(VISIBLE);
        menu.selectedIndex = index;
        // The option list is emptied each time a tab opens, so rows from the previously opened tab
        // never show under this one until new items are added.
        menu.listAdapter.clear();
        menu.listAdapter.notifyDataSetChanged();
    }

    private View createDivider(){
        View divide = new View(getContext());
        divide.setBackgroundColor(getResources().getColor(R.color.divider));
        return divide;
    }

    /**
     * @return 指定位置的菜单标题View
     */
    public final View getTabView(int index) {
        // Tabs sit at even child indexes because a divider follows every tab but the last; with
        // three tabs the children are tab, divider, tab, divider, tab, so tab 2 is child 4.
        return tabContainer.getChildAt(index * 2);
    }

    /**
     * 收起筛选菜单
     */
    public final void hidePopup() {
        popupContainer.setVisibility(GONE);
        // With no tab open, getTabView(-1) would ask for child -2, for which getChildAt returns
        // null, so the arrow is reset only for a real index.
        if (selectedIndex != -1) {
            TextView tabView = (TextView) getTabView(selectedIndex);
            tabView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }
        selectedIndex = -1;
    }

    /**
     * 菜单初始化
     *
     * @param menuNameList 菜单标题列表
     */
    public void setDefaultMenuNameList(List<String> menuNameList) {
        // Kept for the listeners that put a tab's default name back.
        this.menuNameList = menuNameList;

        // 菜单标题布局

        tabContainer = new LinearLayout(getContext());
        tabContainer.setBackgroundColor(Color.WHITE);

        int tabHeight = getResources().getDimensionPixelOffset(R.dimen.item_height_small);

        // The tab row is added first, the divider second and the panel last; the vertical
        // orientation stacks them in that order.
        addView(tabContainer, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, tabHeight));

        addView(createDivider(), new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, 1));

        for (int i = 0; i < menuNameList.size(); i++) {

            TextView tabTv = new TextView(getContext());
            tabTv.setBackgroundResource(R.drawable.item_selector);
            tabTv.setGravity(Gravity.CENTER);
            tabTv.setPadding(0, 0, ScreenUtils.dipToPx(getContext(), 6.0F), 0);
            tabTv.setSingleLine();
            tabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);

            tabTv.setText(menuNameList.get(i));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT);
            // Zero width with weight 1 splits the row equally among all tabs, whatever the length
            // of their text.
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            tabContainer.addView(tabTv, params);

            // No divider follows the last tab, which keeps the 2 * index layout that getTabView
            // relies on.
            if (i != menuNameList.size() - 1) {
                tabContainer.addView(createDivider(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Each tab's listener carries its own index i, so a click can tell which tab was
            // pressed.
            tabTv.setOnClickListener(new MenuTitleClickListener(this, i));
        }

        // 菜单列表布局
        ListView listView = new ListView(getContext());
        listView.setSelector(R.drawable.item_selector);
        listView.setDivider(getResources().getDrawable(R.drawable.divider));
        listView.setDividerHeight(1);
        listView.setBackgroundColor(ResourceManager.getColor(android.R.color.white));
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new FilterItemClickListener(this));

        popupContainer = new LinearLayout(getContext());
        popupContainer.setBackgroundResource(R.color.mask_color);
        // WRAP_CONTENT lets the list take only the height of its rows; the rest of the panel shows
        // the mask color beneath it.
        popupContainer.addView(listView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 遮罩层触摸处理
        popupContainer.setOnTouchListener(new MenuTouchListener(this));

        // Starts hidden; showPopup is what makes it visible.
        popupContainer.setVisibility(GONE);

        // MATCH_PARENT lets the panel fill all the height left below the tabs and the divider.
        addView(popupContainer, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    public void setOnChildClickListener(OnSelectionFilter listener) {
        childClickListener = listener;
    }

    public void setOnGroupExpandListener(OnIndexSelectedListener listener) {
        expandListener = listener;
    }

}
