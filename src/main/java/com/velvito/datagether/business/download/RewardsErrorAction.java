/*
 * An error callback that casts the emitted value to Throwable, dismisses the dialog's inner
 * dialog, and then logs the error under tag LoginFragment with label login. The DownloadFragment
 * it holds is never read.
 */
package com.velvito.datagether.business.download;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

class RewardsErrorAction implements Action1 {

    private final DownloadFragment fragment;
    private final BaseDialog dialog;

    RewardsErrorAction(DownloadFragment f, BaseDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public void call(Object o) {
        Throwable e = (Throwable) o;
        dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        logger.tag = "LoginFragment";
        logger.error("login", e);
    }
}
