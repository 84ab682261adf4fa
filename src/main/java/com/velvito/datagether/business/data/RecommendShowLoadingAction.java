/*
 * An Action0 built from a DataCenterFragment and a BaseDialog. Calling it only shows the dialog,
 * and the fragment field is not read in this class.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

/**
 * Shows the loading dialog that the later product handlers dismiss.
 */
final class RecommendShowLoadingAction implements rx.functions.Action0 {

    private final DataCenterFragment fragment;

    private final BaseDialog loading;

    RecommendShowLoadingAction(final DataCenterFragment f, final BaseDialog l) {
        fragment = f;
        loading = l;
    }

    @Override
    public final void call() {
        loading.show();
    }
}
