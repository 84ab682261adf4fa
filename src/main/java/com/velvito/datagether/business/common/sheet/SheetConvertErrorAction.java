/*
 * Error handler for SheetFragment's conversion stream. It closes the loading dialog and logs the
 * failure under the SheetFragment tag; no table is shown and the user is told nothing.
 */
package com.velvito.datagether.business.common.sheet;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class SheetConvertErrorAction implements Action1 {
  final SheetFragment fragment;
  final BaseDialog dialog;

  SheetConvertErrorAction(SheetFragment fragment, BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public final void call(Object throwable) {
    Throwable error = (Throwable) throwable;
    dialog.dialog.dismiss();
    Logger logger = Logger.getInstance();
    // The tag is set on the shared logger instance before each error call.
    logger.tag = "SheetFragment";
    logger.error("convertXlsToHtmlWithReactor", error);
  }
}
