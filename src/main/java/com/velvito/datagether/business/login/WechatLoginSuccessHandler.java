/*
 * A WeChat login success callback that ignores the emitted value, dismisses the loading dialog's
 * inner dialog, and then switches the fragment's activity to BASE_URI plus "/custom".
 */
package com.velvito.datagether.business.login;

import com.frodo.app.android.ui.Navigator;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class WechatLoginSuccessHandler implements Action1 {

    final LoginFragment fragment;
    final BaseDialog dialog;

    WechatLoginSuccessHandler(LoginFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object o) {
        dialog.dialog.dismiss();
        Navigator.switchToUri(fragment.getActivity(), Navigator.BASE_URI + "/custom");
    }
}
