/*
 * An RxJava Action0 for the login screen that shows its BaseDialog when called. The LoginFragment
 * reference is never read here.
 */
package com.velvito.datagether.business.login;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

final class LoginShowLoadingAction implements Action0 {

    final LoginFragment fragment;
    final BaseDialog dialog;

    LoginShowLoadingAction(LoginFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
