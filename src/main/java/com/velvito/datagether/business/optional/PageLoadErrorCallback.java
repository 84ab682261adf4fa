/*
 * Failure handler for one page load. It undoes the loading state that ShowLoadingAction and the
 * pull gesture started, then logs the throwable under the method name
 * "getCommodityDetailWithReactor".
 */
package com.velvito.datagether.business.optional;

import com.velvito.datagether.view.BaseDialog;

/**
 * Error handler for one commodity page. It closes the progress dialog, stops the refresh indicator
 * and logs under the "OptionalFragment" tag; the user sees no message.
 */
final class PageLoadErrorCallback implements rx.functions.Action1 {
    final OptionalFragment fragment;
    final BaseDialog dialog;

    PageLoadErrorCallback(final OptionalFragment optionalFragment, final BaseDialog baseDialog) {
        fragment = optionalFragment;
        dialog = baseDialog;
    }

    @Override public final void call(final Object o) {
        // An Rx error callback always receives a Throwable, so the cast holds.
        final Throwable throwable = (Throwable) o;
        // The BaseDialog wraps the dialog that is actually shown; it is dismissed so the screen
        // does not stay blocked.
        dialog.dialog.dismiss();
        ((OptionalPageView) fragment.uiView).stopRefresh();
        final com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        // The logger is a shared instance, so the tag is set just before each error is logged.
        logger.tag = "OptionalFragment";
        logger.error("getCommodityDetailWithReactor", throwable);
    }
}
