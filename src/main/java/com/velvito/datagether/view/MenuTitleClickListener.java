/*
 * Tab-title click handler for MultiFilterMenu. With no popup open (selectedIndex -1) it opens this
 * tab's popup and reports the index; with any popup open, even another tab's, it only closes it.
 */
package com.velvito.datagether.view;

import android.view.View;

/**
 * MultiFilterMenu的标题点击监听事件
 */
final class MenuTitleClickListener implements View.OnClickListener {

    final MultiFilterMenu menu;
    final int index;

    MenuTitleClickListener(MultiFilterMenu multiFilterMenu, int index) {
        menu = multiFilterMenu;
        this.index = index;
    }

    public final void onClick(View v) {
        if (menu.selectedIndex != -1) {
            menu.hidePopup();
        } else {
            MultiFilterMenu.showPopup(menu, index);
            menu.expandListener.onIndexSelected(index);
        }
    }
}
