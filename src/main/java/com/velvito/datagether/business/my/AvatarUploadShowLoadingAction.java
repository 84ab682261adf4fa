/*
 * An RxJava Action0 built from a MyDetailFragment and a BaseDialog. Its only effect is calling
 * show() on the dialog, and the fragment is never read.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

/**
 * Shows the loading dialog; the success and error actions close it.
 */
final class AvatarUploadShowLoadingAction implements rx.functions.Action0 {
    final MyDetailFragment fragment;

    final BaseDialog dialog;

    AvatarUploadShowLoadingAction(MyDetailFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
