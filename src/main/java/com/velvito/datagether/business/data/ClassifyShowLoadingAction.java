/*
 * An Action0 holding a private fragment and a private loading dialog. call() only shows the
 * dialog, and the fragment field is never read in this class.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

/**
 * Shows the loading dialog. ClassifyLoadAction and DataCenterErrorAction dismiss this same dialog
 * instance.
 */
final class ClassifyShowLoadingAction implements rx.functions.Action0 {

    private final BaseDialog loading;

    private final DataCenterFragment fragment;

    ClassifyShowLoadingAction(final DataCenterFragment f, final BaseDialog l) {
        fragment = f;
        loading = l;
    }

    @Override
    public final void call() {
        loading.show();
    }
}
