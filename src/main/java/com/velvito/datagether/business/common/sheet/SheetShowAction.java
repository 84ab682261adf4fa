/*
 * Success handler for the conversion stream. It closes the loading dialog and, only when the
 * emitted Boolean is true, loads the HTML file and its name into SheetView.
 */
package com.velvito.datagether.business.common.sheet;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class SheetShowAction implements Action1 {
  final SheetFragment fragment;
  final BaseDialog dialog;
  final String fileName;
  final String filePath;

  SheetShowAction(SheetFragment fragment, BaseDialog dialog,
      String fileName, String filePath) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.fileName = fileName;
    this.filePath = filePath;
  }

  @Override public final void call(Object result) {
    Boolean done = (Boolean) result;
    dialog.dialog.dismiss();
    // A false result only closes the dialog and leaves the page empty.
    if (done) ((SheetView) fragment.uiView).loadTable(fileName, filePath);
  }
}
