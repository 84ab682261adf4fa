package com.velvito.datagether.business.my;

import android.widget.Toast;

import com.velvito.datagether.view.BaseDialog;

/**
 * Handles the Boolean result of deleting one collection entry. On true it removes the matching
 * entry from the list page's adapter and refreshes it; on false it shows a failure toast. The
 * loading dialog is dismissed in both cases.
 */
final class CollectionDeleteSuccessAction implements rx.functions.Action1 {
  final MyCollectedFragment fragment;
  /**
   * Compared with each adapter item's getColletionID to find the row to drop.
   */
  final int collectionId;
  final BaseDialog dialog;

  CollectionDeleteSuccessAction(MyCollectedFragment fragment,
      int collectionId, BaseDialog dialog) {
    this.fragment = fragment;
    this.collectionId = collectionId;
    this.dialog = dialog;
  }

  public final void call(Object t) {
    boolean success = (Boolean) t;
    if (success) {
      CollectionListPage page = (CollectionListPage) fragment.uiView;
      // remove the deleted entry from the list shown
      for (int i = 0; i < page.adapter.items.size(); i++) {
        if (page.adapter.items.get(i).getColletionID() == collectionId) {
          page.adapter.items.remove(i);
          page.adapter.notifyDataSetChanged();
          // Stops at the first match, so at most one row is removed even if ids repeat, and
          // removing inside the loop is harmless because the loop ends here. If no item matches,
          // the list stays as it was.
          break;
        }
      }
    } else {
      Toast.makeText(fragment.getActivity(), "删除失败",
          Toast.LENGTH_SHORT).show();
    }
    dialog.dialog.dismiss();
  }
}
