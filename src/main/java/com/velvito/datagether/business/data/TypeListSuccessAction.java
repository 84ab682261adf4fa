/*
 * Success callback for a filter option fetch. It dismisses the loading dialog, rebuilds the
 * group's option list in place, and pushes all groups to DataTypeView.setGroupData so the selected
 * tab redraws.
 */
package com.velvito.datagether.business.data;

import java.util.ArrayList;
import java.util.List;

import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class TypeListSuccessAction implements Action1 {
    final DataTypeFragment fragment;
    final BaseDialog dialog;
    final List groups;

    TypeListSuccessAction(DataTypeFragment fragment, BaseDialog dialog, List groups) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.groups = groups;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object object) {
        List<String> list = (List<String>) object;
        dialog.dialog.dismiss();

        // update data
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
        }
        // groups is the list held inside fragment.groupedItems, so it is refilled rather than
        // replaced. Example: a result of A and B gives ("全部", true), ("A", false), ("B", false);
        // an empty or null result gives only the "全部" entry.
        groups.clear();
        // The leading "全部" entry is marked true, and DataTypeChildClickListener turns it into a
        // null filter when tapped.
        groups.add(new Pair<>("全部", true));
        for (String name : list) {
            groups.add(new Pair<>(name, false));
        }

        // update UI
        ((DataTypeView) fragment.uiView).setGroupData(fragment.groupedItems);
    }
}
