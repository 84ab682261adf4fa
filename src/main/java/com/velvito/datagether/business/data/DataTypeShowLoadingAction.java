/*
 * An RxJava Action0 that calls show() on the dialog it was given. The DataTypeFragment it also
 * stores is never read in this class.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

/**
 * Shows the loading dialog. The success and error actions dismiss it.
 */
final class DataTypeShowLoadingAction implements Action0 {
    final DataTypeFragment fragment;
    final BaseDialog dialog;

    DataTypeShowLoadingAction(DataTypeFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
