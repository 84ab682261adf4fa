/*
 * Loading-start action for a commodity page request; it only shows the dialog it was built with.
 */
package com.velvito.datagether.business.optional;

import com.velvito.datagether.view.BaseDialog;

/**
 * Start action that shows the progress dialog, which the success and error handlers later dismiss.
 */
final class ShowLoadingAction implements rx.functions.Action0 {
    final OptionalFragment fragment;
    final BaseDialog dialog;

    ShowLoadingAction(final OptionalFragment optionalFragment, final BaseDialog baseDialog) {
        fragment = optionalFragment;
        dialog = baseDialog;
    }

    @Override public final void call() {
        // Runs with no arguments; the matching dismiss happens in PriceDataCallback or
        // PageLoadErrorCallback.
        dialog.show();
    }
}
