/*
 * An Action0 that shows the loading dialog passed to its constructor. The DownloadFragment it also
 * keeps is never read here.
 */
package com.velvito.datagether.business.download;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

class AlipayShowLoadingAction implements Action0 {
    private final DownloadFragment fragment;

    private final BaseDialog dialog;

    AlipayShowLoadingAction(DownloadFragment f, BaseDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public void call() {
        dialog.show();
    }
}
