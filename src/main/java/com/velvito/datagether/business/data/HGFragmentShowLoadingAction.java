/*
 * An RxJava Action0 that shows the loading dialog it was built with. The DataHGFragment reference
 * is stored but never read by this class.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

/**
 * Shows the loading dialog. The success and error actions dismiss it.
 */
final class HGFragmentShowLoadingAction implements Action0 {
    final DataHGFragment fragment;
    final BaseDialog dialog;

    HGFragmentShowLoadingAction(DataHGFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
