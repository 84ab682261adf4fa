/*
 * The emitted value must be a Throwable. The log entry always uses the OptionalFragment tag with
 * the label saveChartToPng, whatever the action. The fragment is used only to supply the toast's
 * context.
 */
package com.velvito.datagether.business.optional;

import android.widget.Toast;

/**
 * Error handler for saving a chart as PNG. It always logs, but tells the user only for the
 * "download" action.
 */
final class DownloadErrorAction implements rx.functions.Action1 {
    final OptionalFragment fragment;
    final String action;

    DownloadErrorAction(final OptionalFragment optionalFragment, final String action) {
        fragment = optionalFragment;
        this.action = action;
    }

    @Override public final void call(final Object o) {
        final Throwable throwable = (Throwable) o;
        final com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        logger.tag = "OptionalFragment";
        logger.error("saveChartToPng", throwable);
        // equals is called on action, so action must not be null; for example, "share" logs but
        // shows no toast.
        if (action.equals("download")) {
            Toast.makeText(fragment.getActivity(), "图片下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
