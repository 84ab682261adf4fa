package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

/**
 * Shows the loading dialog that the recommend result and error handlers dismiss.
 */
final class RecommendLoadingDone implements rx.functions.Action0 {

    private final DataCenterFragment fragment;

    private final BaseDialog loading;

    RecommendLoadingDone(final DataCenterFragment f, final BaseDialog l) {
        fragment = f;
        loading = l;
    }

    @Override
    public final void call() {
        loading.show();
    }
}
