/*
 * Error handler for posting the selection. It closes the loading dialog and logs the failure under
 * the CustomFragment tag, and the page stays open.
 */
package com.velvito.datagether.business.custom;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class PostErrorAction implements Action1 {
  final CustomFragment fragment;
  final BaseDialog dialog;

  PostErrorAction(CustomFragment fragment, BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public final void call(Object throwable) {
    Throwable error = (Throwable) throwable;
    dialog.dialog.dismiss();
    Logger logger = Logger.getInstance();
    logger.tag = "CustomFragment";
    logger.error("postClassifyList", error);
  }
}
