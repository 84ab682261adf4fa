/*
 * An error callback that casts the value to Throwable and closes the dialog before setting the
 * logger tag, so a failed cast throws before the dialog is closed.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

/**
 * Error path of the profile save. It dismisses the dialog and logs under the tag
 * ChangeMyPasswordFragment with the label changePasswordWithReactor.
 */
final class ChangeInfoErrorAction implements Action1 {
    final ChangeMyInfoFragment fragment;
    final BaseDialog dialog;

    ChangeInfoErrorAction(ChangeMyInfoFragment fragment,
                          BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object o) {
        Throwable error = (Throwable) o;
        dialog.dialog.dismiss();

        // The fragment field is stored but never read by this class.
        Logger logger = Logger.getInstance();
        logger.tag = "ChangeMyPasswordFragment";
        logger.error("changePasswordWithReactor", error);
    }
}
