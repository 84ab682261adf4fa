/*
 * Success handler for CustomFragment.loadClassifies that merges the loaded names into CustomView's
 * two-level list. Position 1 replaces every group with the loaded names as group titles, each with
 * empty children, and caches that list for the tab named in names[0]. Position 2 fills the
 * children of the group titled names[1] and checks those found in selectedNames. Any other
 * position only closes the dialog.
 */
package com.velvito.datagether.business.custom;

import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

final class ClassifySuccessAction implements Action1 {
  final CustomFragment fragment;
  final BaseDialog dialog;
  final int position;
  final String[] names;

  ClassifySuccessAction(CustomFragment fragment, BaseDialog dialog,
      int position, String[] names) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.position = position;
    this.names = names;
  }

  @Override public final void call(Object result) {
    List<String> classifies = (List<String>) result;
    dialog.dialog.dismiss();
    CustomView view = (CustomView) fragment.uiView;
    int position = this.position;
    String[] names = this.names;
    if (position == 1) {
      // Old groups are collapsed while the adapter still holds them, before the list is replaced.
      for (int i = 0; i < view.adapter.getGroupCount(); i++) {
        view.listView.collapseGroup(i);
      }
      int i = classifies.size();
      view.groups = new ArrayList<>(i);
      for (int j = 0; j < classifies.size(); j++) {
        List<Pair<Boolean, String>> children = new ArrayList<>();
        view.groups.add(new Pair<>(classifies.get(j), children));
      }
      // For example, names[0] equal to tabNames[1] caches the list as chemistryGroups; a name that
      // matches neither tab caches nothing.
      if (names[0].equals(view.tabNames[0])) {
        view.sourceGroups = view.groups;
      } else if (names[0].equals(view.tabNames[1])) {
        view.chemistryGroups = view.groups;
      }
      view.adapter.setGroups(view.groups);
    } else if (position == 2) {
      boolean isAllSelected;
      int i;
      int j;
      for (i = 0; i < view.groups.size(); i++) {
        if (view.groups.get(i).first.equals(names[1])) {
          List<Pair<Boolean, String>> children = view.groups.get(i).second;
          for (j
              = 0; j < classifies.size(); j++) {
            isAllSelected = false;
            // With nothing selected, every child starts unchecked.
            if (view.selectedNames == null || view.selectedNames.isEmpty()) {
              children.add(new Pair<>(false, classifies.get(j)));
            } else {
              for (String name : view.selectedNames) {
                String className = classifies.get(j);
                // For example, child "A" with selectedNames [B, A] is added as (true, A).
                isAllSelected |= className.equals(name);
              }
              if (isAllSelected) {
                children
                    .add(new Pair<>(true, classifies.get(j)));
              } else {
                children.add(new Pair<>(false, classifies.get(j)));
              }
            }
          }
          // Only the first group with a matching title is filled.
          break;
        }
      }
      // Children were added into the lists the adapter already holds, so notifying it is enough to
      // redraw.
      view.adapter.notifyDataSetChanged();
    }
  }
}
