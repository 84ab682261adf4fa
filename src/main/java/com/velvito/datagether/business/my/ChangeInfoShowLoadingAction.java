/*
 * An RxJava Action0 built from a ChangeMyInfoFragment and a BaseDialog. Calling it is the only
 * place in this class where the dialog gets shown.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

/**
 * Runs the dialog's show(). It holds the fragment but never uses it.
 */
final class ChangeInfoShowLoadingAction implements rx.functions.Action0 {
    final ChangeMyInfoFragment fragment;
    final BaseDialog dialog;

    ChangeInfoShowLoadingAction(ChangeMyInfoFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
