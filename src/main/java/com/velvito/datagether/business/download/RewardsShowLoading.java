package com.velvito.datagether.business.download;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

class RewardsShowLoading implements Action0 {

    private final DownloadFragment fragment;
    private final BaseDialog dialog;

    RewardsShowLoading(DownloadFragment f, BaseDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public void call() {
        dialog.show();
    }
}
