/*
 * Handles taps on a second-level row of productGroups. When the row's nested children_lv list is
 * visible, it requests the third-level names if none are loaded yet and sets a ThirdClassItemClick
 * on that list.
 */
package com.velvito.datagether.business.data;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.velvito.datagether.R;

final class SecondClassClickListener implements ExpandableListView.OnChildClickListener {

    final DataListPage page;

    SecondClassClickListener(final DataListPage p) {
        page = p;
    }

    @Override
    public final boolean onChildClick(final ExpandableListView parent, final View view, final int groupPosition,
                                final int childPosition, final long id) {
        ListView children = (ListView) view.findViewById(R.id.children_lv);
        if (children.getVisibility() == View.VISIBLE) {
            // Loading is requested only while the third-level list is empty; the group and child
            // names are passed to loadHgClasses with level 3.
            if (page.productGroups.get(groupPosition).second.get(childPosition).second.isEmpty()) {
                ((DataCenterFragment) page.controller)
                        .loadHgClasses(3, page.productGroups.get(groupPosition).first,
                                page.productGroups.get(groupPosition).second.get(childPosition).first);
            }
            children.setOnItemClickListener(new ThirdClassItemClick(this, groupPosition, childPosition));
        }
        return true; // 返回 true 将阻止点击事件冒泡到父层
    }
}
