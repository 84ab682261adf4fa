/*
 * An RxJava Action0 that shows the loading dialog given to its constructor. The CustomFragment
 * reference is held but never read here.
 */
package com.velvito.datagether.business.custom;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

/**
 * Shows the loading dialog before the post runs; PostSuccessAction or PostErrorAction closes it.
 */
final class PostShowLoadingAction implements Action0 {
  final CustomFragment fragment;
  final BaseDialog dialog;

  PostShowLoadingAction(CustomFragment fragment, BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public final void call() {
    dialog.show();
  }
}
