/*
 * An Action0 for the message screen that shows the BaseDialog it was given when called. The
 * MessageFragment it keeps is never read here.
 */
package com.velvito.datagether.business.message;

import com.velvito.datagether.view.BaseDialog;

final class ShowLoadingAction implements rx.functions.Action0 {
    final MessageFragment fragment;
    final BaseDialog dialog;

    ShowLoadingAction(MessageFragment messageFragment, BaseDialog loadingDialog) {
        this.fragment = messageFragment;
        this.dialog = loadingDialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
