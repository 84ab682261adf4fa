/*
 * An RxJava Action0 for sign-up that calls show() on its BaseDialog. The RegisterFragment
 * reference it holds is never read in this class.
 */
package com.velvito.datagether.business.login;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

final class RegisterShowLoadingAction implements Action0 {

    final RegisterFragment fragment;
    final BaseDialog dialog;

    RegisterShowLoadingAction(RegisterFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
