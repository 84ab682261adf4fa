/*
 * An RxJava Action0 whose call() only shows the BaseDialog passed in. The CustomFragment it keeps
 * is not read anywhere in this class.
 */
package com.velvito.datagether.business.custom;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

/**
 * Shows the classify loading dialog before the request runs; the success and error actions close
 * it.
 */
final class ClassifyShowLoadingAction implements Action0 {
  final CustomFragment fragment;
  final BaseDialog dialog;

  ClassifyShowLoadingAction(CustomFragment fragment, BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public final void call() {
    dialog.show();
  }
}
