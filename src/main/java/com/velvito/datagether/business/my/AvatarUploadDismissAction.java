package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

/**
 * Despite its name, this shows the loading dialog; the success and error actions close it.
 */
final class AvatarUploadDismissAction implements rx.functions.Action0 {
    final MyDetailFragment fragment;

    final BaseDialog dialog;

    AvatarUploadDismissAction(MyDetailFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
