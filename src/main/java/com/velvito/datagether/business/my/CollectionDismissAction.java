package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

/**
 * Despite its name, this shows the loading dialog rather than dismissing it.
 */
final class CollectionDismissAction implements rx.functions.Action0 {
    final MyCollectedFragment fragment;

    final BaseDialog dialog;

    CollectionDismissAction(MyCollectedFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
