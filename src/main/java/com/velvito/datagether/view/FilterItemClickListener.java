/*
 * Handles a tap in the open filter popup of a MultiFilterMenu. Each tab owns a list of option
 * pairs whose second value is the selected flag. A tap on the option already selected just closes
 * the popup. Any other tap clears the tab's flags, relabels the tab, marks the new option,
 * notifies the child listener and then closes.
 */
package com.velvito.datagether.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.common.Pair;

/**
 * 筛选点击事件
 */
final class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final MultiFilterMenu menu;

    FilterItemClickListener(MultiFilterMenu multiFilterMenu) {
        menu = multiFilterMenu;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The tapped row's position indexes the tab's option list, so popup rows must be in the
        // same order as that list.
        if (menu.itemData.get(menu.selectedIndex).get(position).second) {
            menu.hidePopup();
        } else {
            View tabView = menu.getTabView(menu.selectedIndex);
            for(Pair<String, Boolean> item : menu.itemData.get(menu.selectedIndex)) {
                item.second = false;
            }
            if (tabView instanceof TextView) {
                String s = menu.itemData.get(menu.selectedIndex).get(position).first;
                // An empty or "全部" option restores the tab's own menu name, so picking "全部" after
                // a specific option puts the name back instead of showing the option text.
                if (StringUtils.isEmpty(s) || s.equals("全部")) {
                    ((TextView) tabView).setText(menu.menuNameList.get(menu.selectedIndex));
                } else {
                    ((TextView) tabView).setText(s);
                }
                menu.itemData.get(menu.selectedIndex).get(position).second = true;
            }

            // The boolean this returns is ignored; the new selection has already been applied.
            menu.childClickListener.canSelect(menu.selectedIndex, position);
            menu.hidePopup();
        }
    }
}
