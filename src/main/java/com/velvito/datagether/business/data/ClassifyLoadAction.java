/*
 * Applies a classify list fetched by DataCenterFragment.loadClassify to the DataListPage. Level 1
 * replaces all groups, and level 2 fills the children of one existing group. The loading dialog is
 * dismissed before either path; for any other level nothing else changes.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

final class ClassifyLoadAction implements rx.functions.Action1 {
        final DataCenterFragment fragment;
        final BaseDialog dialog;
        final int level;
        final String[] args;

        ClassifyLoadAction(DataCenterFragment dataCenterFragment, BaseDialog dialog, int level, String[] args) {
            this.fragment = dataCenterFragment;
            this.dialog = dialog;
            this.level = level;
            this.args = args;
        }

        @Override
        public final void call(Object resp) {
            List content = (List)resp;
            this.dialog.dialog.dismiss();
            DataListPage page = (DataListPage)this.fragment.uiView;
            int level = this.level;
            String[] args = this.args;
            if(level == 1) {
                // Groups are collapsed before the list is cleared, so no expanded position is left
                // pointing at a removed group. Each new group starts with an empty child list that
                // a later level 2 result fills.
                for(int i = 0; i < page.classifyAdapter.getGroupCount(); ++i) {
                    page.groupList.collapseGroup(i);
                }

                page.classifyGroups.clear();

                for(int i = 0; i < content.size(); ++i) {
                    List child = new ArrayList();
                    page.classifyGroups.add(new Pair(content.get(i), child));
                }

                page.classifyAdapter.notifyDataSetChanged();
            } else if(level == 2) {
                // The group is matched against args[1], the second name passed to loadClassify(2,
                // ...), and only the first match receives children, as unchecked Pairs. For
                // example, args A, B with content x, y appends (false, x) and (false, y) under
                // group B. If no group matches, nothing is added.
                for(int i = 0; i < page.classifyGroups.size(); ++i) {
                    if(!(page.classifyGroups.get(i).first.equals(args[1]))) continue;

                    List childList = (List) page.classifyGroups.get(i).second;

                    for(int j = 0; j < content.size(); ++j) {
                        childList.add(new Pair(Boolean.valueOf(false), content.get(j)));
                    }
                    break;
                }

                page.classifyAdapter.notifyDataSetChanged();
            }
        }
    }
