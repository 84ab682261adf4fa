package com.velvito.datagether.business.my;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

/**
 * Handles an error from the nickname update. It dismisses the loading dialog and logs the
 * throwable under the ChangeMyNicknameFragment tag; no toast is shown, so the screen stays open
 * with the typed value.
 */
final class NicknameUpdateErrorAction implements rx.functions.Action1 {
  final ChangeMyNicknameFragment fragment;
  final BaseDialog dialog;

  NicknameUpdateErrorAction(ChangeMyNicknameFragment fragment,
      BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public final void call(Object th) {
    Throwable th0 = (Throwable) th;
    dialog.dialog.dismiss();
    Logger logger = Logger.getInstance();
    logger.tag = "ChangeMyNicknameFragment";
    logger.error("updateNicknameWithReactor", th0);
  }
}
