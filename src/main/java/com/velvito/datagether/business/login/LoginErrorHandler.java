/*
 * Handles errors in the WeChat login chain. It dismisses the loading dialog, shows a toast with
 * the failure message followed by the full stack trace, and prints the trace.
 */
package com.velvito.datagether.business.login;

import android.util.Log;
import android.widget.Toast;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class LoginErrorHandler implements Action1 {

    final LoginFragment fragment;
    final BaseDialog dialog;

    LoginErrorHandler(LoginFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object o) {
        final Throwable throwable = (Throwable) o;
        // The dialog is dismissed first, so a failure does not leave the loading indicator on
        // screen.
        dialog.dialog.dismiss();
        Toast.makeText(fragment.getActivity(), "授权登录失败" + Log.getStackTraceString(throwable),
                Toast.LENGTH_SHORT).show();
        throwable.printStackTrace();
    }
}
