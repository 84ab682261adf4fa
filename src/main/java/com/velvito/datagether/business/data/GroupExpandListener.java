/*
 * Loads a group's children when the group is expanded. It asks the fragment for level 2 only while
 * the group's child list is still empty.
 */
package com.velvito.datagether.business.data;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    private final DataListPage page;

    GroupExpandListener(final DataListPage p) {
        page = p;
    }

    @Override
    public final void onGroupExpand(final int position) {
        switch (page.currentTab) {
            case 0:
                // Tabs 0 and 1 read classifyGroups and pass the current tab's class name along
                // with the group name. A group whose load returned no children is requested again
                // on every expansion.
                if (page.classifyGroups.get(position).second.isEmpty()) {
                    ((DataCenterFragment) page.controller).loadClassify(2, page.classNames[page.currentTab],
                            page.classifyGroups.get(position).first);
                }
                break;
            case 1:
                /** 化工中点击 二级分类 以下的 三级 分类列表 */
                if (page.classifyGroups.get(position).second.isEmpty()) {
                    ((DataCenterFragment) page.controller).loadClassify(2, page.classNames[page.currentTab],
                            page.classifyGroups.get(position).first);
                }
                break;
            case 2:
                // Tab 2 reads productGroups and asks loadHgClasses for the children of that group.
                if (page.productGroups.get(position).second.isEmpty()) {
                    ((DataCenterFragment) page.controller)
                            .loadHgClasses(2, page.productGroups.get(position).first);
                }
                break;
            default:
                break;
        }
    }
}
