package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

import java.util.List;

/**
 * Handles a successful collected-list request: it closes the loading dialog and hands the returned
 * list to the adapter of the fragment's CollectionListPage.
 */
final class CollectedListSuccessAction implements rx.functions.Action1 {
  final MyCollectedFragment fragment;
  final BaseDialog dialog;

  CollectedListSuccessAction(MyCollectedFragment fragment,
      BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public final void call(Object t) {
    List bean = (List) t;
    dialog.dialog.dismiss();
    // A null or empty result leaves the adapter's current data untouched, so an empty response
    // does not clear a list that is already shown.
    if (bean != null && !bean.isEmpty()) {
      ((CollectionListPage) fragment.uiView).adapter.setData(bean);
    }
  }
}
