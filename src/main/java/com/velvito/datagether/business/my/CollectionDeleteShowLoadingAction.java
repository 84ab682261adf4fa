/*
 * An Action0 for deleting a collection entry, holding a MyCollectedFragment and a BaseDialog.
 * call() shows the dialog, and the fragment is never read here.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

/**
 * Shows the loading dialog; the delete's success and failure actions dismiss it.
 */
final class CollectionDeleteShowLoadingAction implements rx.functions.Action0 {
    final MyCollectedFragment fragment;

    final BaseDialog dialog;

    CollectionDeleteShowLoadingAction(MyCollectedFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
