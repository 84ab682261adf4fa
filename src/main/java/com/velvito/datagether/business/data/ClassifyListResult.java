/*
 * Success callback that writes one level of classify names into the page's productGroups tree and
 * then refreshes productAdapter. resultType picks the level: 1 replaces the top level, 2 fills the
 * children of the group named names[0], and 3 fills the third-level list under group names[0] and
 * child names[1]. The loading dialog is closed first in every case.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

final class ClassifyListResult implements rx.functions.Action1 {

    private final BaseDialog loading;

    private final DataCenterFragment fragment;

    private final int resultType;

    private final String[] names;

    ClassifyListResult(final DataCenterFragment f, final BaseDialog l, final int type, final String[] n) {
        fragment = f;
        loading = l;
        resultType = type;
        names = n;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void call(Object v) {
        final List data = (List) v;
        loading.dialog.dismiss();

        final DataListPage page = (DataListPage) fragment.uiView;
        if (resultType == 1) {
            // Groups are collapsed while the old group count is still reported, so no group is
            // left expanded once the list is cleared and rebuilt.
            for (int i = 0; i < page.productAdapter.getGroupCount(); i++) {
                page.groupList.collapseGroup(i);
            }
            page.productGroups.clear();

            for (int i = 0; i < data.size(); i++) {
                // Each new group starts with an empty child list, which GroupExpandListener takes
                // to mean its children are not loaded yet.
                final List<Pair<String, List<String>>> groupData = new ArrayList<>();
                page.productGroups.add(new Pair<String, List<Pair<String, List<String>>>>((String) data.get(i),
                        groupData));
            }

            page.productAdapter.notifyDataSetChanged();
        } else if (resultType == 2) {
            int i = 0;
            // Searches for the first group named names[0]. If none matches, i ends equal to the
            // size and no children are changed.
            while (i < page.productGroups.size()) {
                if (page.productGroups.get(i).first.equals(names[0])) {
                    break;
                }
                i++;
            }

            if (i < page.productGroups.size()) {
                List<Pair<String, List<String>>> childData = page.productGroups.get(i).second;
                childData.clear();
                for (int childIndex = 0; childIndex < data.size(); childIndex++) {
                    List<String> grandData = new ArrayList<>();
                    childData.add(new Pair<>((String) data.get(childIndex), grandData));
                }
            }
            page.productAdapter.notifyDataSetChanged();
        } else if (resultType == 3) {
            // Unlike type 2, this loop has no outer break, so every group named names[0] is
            // searched. Within a group, only the first child named names[1] is refilled.
            for (int i = 0; i < page.productGroups.size(); i++) {
                if (page.productGroups.get(i).first.equals(names[0])) {
                    List<Pair<String, List<String>>> childData = page.productGroups.get(i).second;
                    for (int j = 0; j < childData.size(); j++) {
                        if (page.productGroups.get(i).second.get(j).first.equals(names[1])) {
                            List<String> grandData = page.productGroups.get(i).second.get(j).second;
                            grandData.clear();
                            for (int k = 0; k < data.size(); k++) {
                                grandData.add((String) data.get(k));
                            }
                            break;
                        }
                    }
                }
            }
            page.productAdapter.notifyDataSetChanged();
        }
    }
}
