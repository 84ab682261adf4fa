/*
 * An RxJava Action0 for the download list that calls show() on the BaseDialog it was built with.
 * The MyDownloadFragment it keeps is not read in this class.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

/**
 * Only shows the loading dialog; the load and error actions dismiss it.
 */
final class DownloadListShowLoadingAction implements Action0 {
    final MyDownloadFragment fragment;
    final BaseDialog dialog;

    DownloadListShowLoadingAction(MyDownloadFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
