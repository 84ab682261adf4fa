/*
 * An RxJava Action0 for the nickname change that holds a ChangeMyNicknameFragment and a
 * BaseDialog. Only the dialog is touched, when call() runs.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

final class NicknameUpdateShowLoadingAction implements rx.functions.Action0 {
  final ChangeMyNicknameFragment fragment;
  final BaseDialog dialog;

  NicknameUpdateShowLoadingAction(ChangeMyNicknameFragment fragment,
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
