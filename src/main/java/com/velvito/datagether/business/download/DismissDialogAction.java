/*
 * Closes the given dialog whenever it is called and ignores the emitted value, so it can end any
 * stream that showed that dialog.
 */
package com.velvito.datagether.business.download;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

class DismissDialogAction implements Action1 {
    private final DownloadFragment fragment;

    private final BaseDialog dialog;

    DismissDialogAction(DownloadFragment f, BaseDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public void call(Object o) {
        dialog.dialog.dismiss();
    }
}
