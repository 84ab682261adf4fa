/*
 * An RxJava Action0 that calls show() on the dialog it was built with. The stored SheetFragment is
 * never read by this class.
 */
package com.velvito.datagether.business.common.sheet;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

/**
 * Shows the loading dialog before the conversion runs; SheetShowAction and SheetConvertErrorAction
 * close it.
 */
final class SheetShowLoadingAction implements Action0 {
  final SheetFragment fragment;
  final BaseDialog dialog;

  SheetShowLoadingAction(SheetFragment fragment, BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public final void call() {
    dialog.show();
  }
}
