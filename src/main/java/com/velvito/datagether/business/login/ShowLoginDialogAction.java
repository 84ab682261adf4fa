package com.velvito.datagether.business.login;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

final class ShowLoginDialogAction implements Action0 {

    final LoginFragment fragment;
    final BaseDialog dialog;

    ShowLoginDialogAction(LoginFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
