/*
 * An Action0 with private fields for a DataCenterFragment and a loading dialog. call() shows the
 * dialog and does nothing else, and the fragment is never read.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

/**
 * Shows the loading dialog that ClassifyListResult and ClassifyErrorHandler dismiss.
 */
final class HgClassesShowLoadingAction implements rx.functions.Action0 {

    private final DataCenterFragment fragment;

    private final BaseDialog loading;

    HgClassesShowLoadingAction(final DataCenterFragment f, final BaseDialog l) {
        fragment = f;
        loading = l;
    }

    @Override
    public final void call() {
        loading.show();
    }
}
