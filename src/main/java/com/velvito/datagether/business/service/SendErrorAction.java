/*
 * Error handler for the customer-service form submission: closes the progress dialog, then logs
 * the throwable under the fragment's tag; no toast is shown and the form keeps its input.
 */
package com.velvito.datagether.business.service;

import com.velvito.datagether.view.BaseDialog;

final class SendErrorAction implements rx.functions.Action1 {
    final SpecialServiceFragment fragment;
    final BaseDialog dialog;

    SendErrorAction(final SpecialServiceFragment specialServiceFragment, final BaseDialog baseDialog) {
        fragment = specialServiceFragment;
        dialog = baseDialog;
    }

    @Override public final void call(final Object o) {
        final Throwable throwable = (Throwable) o;
        dialog.dialog.dismiss();
        final com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        logger.tag = "SpecialServiceFragment";
        logger.error("sendRequest", throwable);
    }
}
