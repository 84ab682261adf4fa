package com.velvito.datagether.business.my;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

/**
 * Error path of the password change. It dismisses the dialog and logs under the tag
 * ChangeMyPasswordFragment with the label changePasswordWithReactor.
 */
final class ChangePasswordErrorAction implements Action1 {
    final ChangeMyInfoFragment activity;
    final BaseDialog dialog;

    ChangePasswordErrorAction(ChangeMyInfoFragment activity,
                              BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object o) {
        Throwable error = (Throwable) o;
        dialog.dialog.dismiss();

        Logger logger = Logger.getInstance();
        logger.tag = "ChangeMyPasswordFragment";
        logger.error("changePasswordWithReactor", error);
    }
}
