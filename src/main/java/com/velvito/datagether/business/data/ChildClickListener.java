/*
 * Handles taps on a child row of the classify list for the first two tabs. It puts the tab's
 * first-level class name and the child's name into a Bundle and opens the "/dataType" route
 * through Navigator.
 */
package com.velvito.datagether.business.data;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    private final DataListPage page;

    ChildClickListener(final DataListPage p) {
        page = p;
    }

    @Override
    public final boolean onChildClick(final ExpandableListView parent, final View view, final int groupPosition,
                                final int childPosition, final long id) {
        // Only tabs 0 and 1 open a screen, and both build the same extras. Any other tab falls to
        // default and does nothing, but the tap is still consumed by the return below.
        switch (page.currentTab) {
            case 0:
                Bundle extra = new Bundle();
                extra.putString("firstClass", page.classNames[page.currentTab]);
                // Each child pair holds a Boolean first and the name second, so the name is read
                // from second.
                extra.putString("commodityName",
                        page.classifyGroups.get(groupPosition).second.get(childPosition).second);
                com.frodo.app.android.ui.Navigator.open(page.controller.getAndroidContext(), com.frodo.app.android.ui.Navigator.BASE_URI + "/dataType", extra);
                break;
            case 1:
                /**
                 * 化工中，点击 三级分类列表 的数据进入到数据表格页
                 */
                extra = new Bundle();
                extra.putString("firstClass", page.classNames[page.currentTab]);
                extra.putString("commodityName",
                        page.classifyGroups.get(groupPosition).second.get(childPosition).second);
                com.frodo.app.android.ui.Navigator.open(page.controller.getAndroidContext(), com.frodo.app.android.ui.Navigator.BASE_URI + "/dataType", extra);
                break;
            default:
                break;
        }
        return true; // 返回 true 将阻止点击事件冒泡到父层
    }
}
