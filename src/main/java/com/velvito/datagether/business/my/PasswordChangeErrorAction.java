package com.velvito.datagether.business.my;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

/**
 * Handles an error from the password change. It dismisses the loading dialog and logs the
 * throwable under the ChangeMyPasswordFragment tag, with the request name as the message.
 */
final class PasswordChangeErrorAction implements rx.functions.Action1 {
  final ChangeMyPasswordFragment fragment;
  final BaseDialog dialog;

  PasswordChangeErrorAction(ChangeMyPasswordFragment fragment,
      BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public final void call(Object t) {
    Throwable th = (Throwable) t;
    dialog.dialog.dismiss();
    Logger logger = Logger.getInstance();
    logger.tag = "ChangeMyPasswordFragment";
    logger.error("changePasswordWithReactor", th);
  }
}
