package com.velvito.datagether.business.login;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

/**
 * Handles errors from password sign-in. It dismisses the shared loading dialog and logs the
 * throwable under the "LoginFragment" tag, without showing anything to the user.
 */
final class LoginErrorLogger implements Action1 {

    final BaseDialog dialog;
    final LoginFragment fragment;

    LoginErrorLogger(LoginFragment fragment, BaseDialog dialog) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        final Throwable throwable = (Throwable) o;
        dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        // Several handlers reset the tag on the Logger instance, so it is set again right before
        // each call.
        logger.tag = "LoginFragment";
        logger.error("login", throwable);
    }
}
