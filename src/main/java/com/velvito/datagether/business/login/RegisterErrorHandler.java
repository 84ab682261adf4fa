/*
 * Handles registration errors. It dismisses the loading dialog and logs the throwable under the
 * "RegisterFragment" tag.
 */
package com.velvito.datagether.business.login;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class RegisterErrorHandler implements Action1 {

    final RegisterFragment fragment;
    final BaseDialog dialog;

    RegisterErrorHandler(RegisterFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object o) {
        final Throwable throwable = (Throwable) o;
        dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        logger.tag = "RegisterFragment";
        logger.error("register", throwable);
    }
}
