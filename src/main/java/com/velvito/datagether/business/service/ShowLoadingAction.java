/*
 * Loading-start action for the special-service send request; it shows the dialog passed in and
 * nothing else.
 */
package com.velvito.datagether.business.service;

import com.velvito.datagether.view.BaseDialog;

/**
 * Start action for the send request. It shows the progress dialog that the success and error
 * handlers dismiss.
 */
final class ShowLoadingAction implements rx.functions.Action0 {
    final SpecialServiceFragment fragment;
    final BaseDialog dialog;

    ShowLoadingAction(final SpecialServiceFragment specialServiceFragment, final BaseDialog baseDialog) {
        fragment = specialServiceFragment;
        dialog = baseDialog;
    }

    @Override public final void call() {
        // The same dialog instance must reach the success and error handlers so that they can
        // dismiss it.
        dialog.show();
    }
}
