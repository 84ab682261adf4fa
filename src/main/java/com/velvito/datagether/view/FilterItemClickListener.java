package com.velvito.datagether.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.common.Pair;

import java.util.List;

/**
 * 筛选点击事件
 */
final class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final MultiFilterMenu menu;

    FilterItemClickListener(MultiFilterMenu multiFilterMenu) {
        menu = multiFilterMenu;
    }

    /**
     * Tapping the item that is already selected only closes the popup. Otherwise the selection
     * moves to the tapped item.
     */
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (((Boolean) ((Pair) ((List) menu.itemData.get(menu.selectedIndex)).get(position)).second).booleanValue()) {
            menu.hidePopup();
        } else {
            View tabView = menu.getTabView(menu.selectedIndex);
            for(Object key : (List) menu.itemData.get(menu.selectedIndex)) {
                ((Pair) key).second = false;
            }
            if (tabView instanceof TextView) {
                String s = (String) ((Pair) ((List) menu.itemData.get(menu.selectedIndex)).get(position)).first;
                // An empty label or "全部" restores the menu's original tab name.
                if (StringUtils.isEmpty(s) || s.equals("全部")) {
                    ((TextView) tabView).setText((CharSequence) menu.menuNameList.get(menu.selectedIndex));
                } else {
                    ((TextView) tabView).setText(s);
                }
                ((Pair) ((List) menu.itemData.get(menu.selectedIndex)).get(position)).second = true;
            }

            // The first argument is the tab index and the second is the item position.
            menu.childClickListener.canSelect(menu.selectedIndex, position);
            menu.hidePopup();
        }
    }
}
