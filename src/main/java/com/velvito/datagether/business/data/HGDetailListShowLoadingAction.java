/*
 * An RxJava Action0 for the HG detail list that shows the BaseDialog passed in when called. The
 * DataHGDetailListFragment it keeps is not read here.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

/**
 * Shows the loading dialog. The matching success and error actions dismiss it.
 */
final class HGDetailListShowLoadingAction implements Action0 {
    final DataHGDetailListFragment fragment;
    final BaseDialog dialog;

    HGDetailListShowLoadingAction(DataHGDetailListFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
