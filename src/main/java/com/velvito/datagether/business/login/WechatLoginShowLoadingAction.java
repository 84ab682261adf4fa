/*
 * An RxJava Action0 for the WeChat login path that shows the dialog it was given. The
 * LoginFragment it keeps is never read by this class.
 */
package com.velvito.datagether.business.login;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

final class WechatLoginShowLoadingAction implements Action0 {

    final BaseDialog dialog;
    final LoginFragment fragment;

    WechatLoginShowLoadingAction(LoginFragment fragment, BaseDialog dialog) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
