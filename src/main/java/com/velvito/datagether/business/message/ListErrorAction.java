/*
 * Error callback for the message list load: it hides the loading dialog and logs the failure.
 */
package com.velvito.datagether.business.message;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

final class ListErrorAction implements rx.functions.Action1 {

    final MessageFragment fragment;
    final BaseDialog dialog;

    ListErrorAction(MessageFragment messageFragment, BaseDialog loadingDialog) {
        this.fragment = messageFragment;
        this.dialog = loadingDialog;
    }

    @Override
    public final void call(Object throwable) {
        Throwable t = (Throwable) throwable;
        // Dismissed first so that a failed load never leaves the spinner on screen.
        this.dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        // The tag is set on the logger instance just before logging, so the entry is attributed to
        // MessageFragment.
        logger.tag = "MessageFragment";
        logger.error("onFirstTimeLaunched", t);
    }
}
