package com.velvito.datagether.business.message;

import com.velvito.datagether.view.BaseDialog;

final class ShowDialogAction implements rx.functions.Action0 {
    final MessageFragment fragment;
    final BaseDialog dialog;

    ShowDialogAction(MessageFragment messageFragment, BaseDialog loadingDialog) {
        this.fragment = messageFragment;
        this.dialog = loadingDialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
