/*
 * Dismisses the progress dialog before logging, so the dialog is already closed when the log call
 * runs. The fragment is held but never read by this class.
 */
package com.velvito.datagether.business.optional;

import com.velvito.datagether.view.BaseDialog;

/**
 * Error handler for the same collection. It closes the progress dialog and logs under the
 * "OptionalFragment" tag; the user sees no message.
 */
final class DataCenterErrorAction implements rx.functions.Action1 {
    final OptionalFragment fragment;
    final BaseDialog dialog;

    DataCenterErrorAction(final OptionalFragment optionalFragment, final BaseDialog baseDialog) {
        fragment = optionalFragment;
        dialog = baseDialog;
    }

    @Override public final void call(final Object o) {
        // A value that is not a Throwable makes this cast throw ClassCastException before the
        // dialog is dismissed.
        final Throwable throwable = (Throwable) o;
        dialog.dialog.dismiss();
        final com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        logger.tag = "OptionalFragment";
        logger.error("collectionWithReactor", throwable);
    }
}
