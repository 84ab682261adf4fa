/*
 * An RxJava Action0 for the collected list that holds a MyCollectedFragment and a BaseDialog. Only
 * the dialog is used, when call() runs.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

final class CollectedListShowLoadingAction implements rx.functions.Action0 {
  final MyCollectedFragment fragment;
  final BaseDialog dialog;

  CollectedListShowLoadingAction(MyCollectedFragment fragment,
      BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  /**
   * Shows the loading dialog; the success and error actions dismiss it.
   */
  public final void call() {
    dialog.show();
  }
}
