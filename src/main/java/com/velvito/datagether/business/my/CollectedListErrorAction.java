/*
 * Handles errors from the collected-list request. It dismisses the loading dialog, then logs the
 * throwable under the MyCollectedFragment tag with the request name as the message.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

final class CollectedListErrorAction implements rx.functions.Action1 {
  final MyCollectedFragment fragment;
  final BaseDialog dialog;

  CollectedListErrorAction(MyCollectedFragment fragment,
      BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public final void call(Object t) {
    Throwable t2 = (Throwable) t;
    dialog.dialog.dismiss();
    Logger logger = Logger.getInstance();
    // The tag is set on the logger instance right before the call, so this entry is logged under
    // the fragment's name.
    logger.tag = "MyCollectedFragment";
    logger.error("getCollectedListWithReactor", t2);
  }
}
