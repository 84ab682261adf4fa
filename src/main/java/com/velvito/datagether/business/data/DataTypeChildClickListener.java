/*
 * Applies a filter option tap on the data type screen. It records the chosen value for the tapped
 * group, clears the lower groups that depend on it, and restores the tab labels of emptied groups.
 * It then maps the "全部" entry to null and reloads products with the resulting filters. The three
 * groups form a chain (0, 1, 2), so a change higher up invalidates the choices below it.
 */
package com.velvito.datagether.business.data;

import android.widget.TextView;

import com.velvito.datagether.view.MultiFilterMenu;
import com.velvito.datagether.view.OnSelectionFilter;

/**
 * Applies a filter option chosen in the menu and reloads the product list.
 */
final class DataTypeChildClickListener implements OnSelectionFilter {
    final DataTypeView owner;

    DataTypeChildClickListener(DataTypeView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean canSelect(int groupPosition, int childPosition) {
        DataTypeFragment fragment = (DataTypeFragment) owner.controller;
        // Example: tapping child 3 in group 0 sets secondClass to that option's text and nulls
        // dataType and type. It also empties option lists 1 and 2, so DataTypeGroupExpandListener
        // fetches them again the next time those groups open.
        switch (groupPosition) {
            case 0: {
                // Only the pair's first element, the option text, is kept; the Boolean flag in the
                // second element is not read here.
                fragment.secondClass = fragment.groupedItems.get(groupPosition)
                        .get(childPosition).first;
                fragment.dataType = null;
                fragment.type = null;
                fragment.groupedItems.get(1).clear();
                fragment.groupedItems.get(2).clear();
                break;
            }
            case 1: {
                fragment.dataType = fragment.groupedItems.get(groupPosition)
                        .get(childPosition).first;
                fragment.type = null;
                fragment.groupedItems.get(2).clear();
                break;
            }

            // The last group has nothing below it, so only type changes.
            case 2: {
                fragment.type = fragment.groupedItems.get(groupPosition)
                        .get(childPosition).first;
                break;
            }

            // Any other group index leaves the filter state untouched, but still falls through to
            // the label reset and the reload below.
            default: {
                break;
            }
        }

        // reset text display
        MultiFilterMenu filterMenu = ((DataTypeView) fragment.uiView).filterMenu;
        // Tabs whose option list is empty, which are the ones just cleared, get their default menu
        // name back so a stale choice is not left as the label.
        for (int i = 0; i < filterMenu.itemData.size(); i++) {
            if (filterMenu.itemData.get(i).isEmpty()) {
                TextView textView = (TextView) filterMenu.getTabView(i);
                textView.setText(filterMenu.menuNameList.get(i));
            }
        }

        // reset data
        if (fragment.secondClass != null && fragment.secondClass.equals("全部")) {
            fragment.secondClass = null;
        }
        if (fragment.dataType != null && fragment.dataType.equals("全部")) {
            fragment.dataType = null;
        }
        if (fragment.type != null && fragment.type.equals("全部")) {
            fragment.type = null;
        }

        // fetch data
        fragment.loadProducts(fragment.firstClass,
                fragment.commodityName,
                fragment.secondClass,
                fragment.dataType,
                fragment.type);

        return true;
    }
}
