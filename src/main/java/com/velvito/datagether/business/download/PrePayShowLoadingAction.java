/*
 * An Action0 whose call() shows the stored BaseDialog. The DownloadFragment field is assigned in
 * the constructor but never read.
 */
package com.velvito.datagether.business.download;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

class PrePayShowLoadingAction implements Action0 {
    private final DownloadFragment fragment;

    private final BaseDialog dialog;

    @Override
    public void call() {
        dialog.show();
    }

    PrePayShowLoadingAction(DownloadFragment f, BaseDialog d) {
        fragment = f;
        dialog = d;
    }
}
