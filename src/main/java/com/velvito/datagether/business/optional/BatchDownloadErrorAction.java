/*
 * Error callback that casts the value to Throwable, logs it under OptionalFragment with the label
 * saveListToExcel, and toasts from the fragment's activity. It holds no dialog, so it dismisses
 * none.
 */
package com.velvito.datagether.business.optional;

import android.widget.Toast;

/**
 * Logs a failed table download and shows a short toast. Nothing here retries the download.
 */
final class BatchDownloadErrorAction implements rx.functions.Action1 {
    final OptionalFragment fragment;

    BatchDownloadErrorAction(final OptionalFragment optionalFragment) {
        fragment = optionalFragment;
    }

    @Override public final void call(final Object o) {
        final Throwable throwable = (Throwable) o;
        final com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        logger.tag = "OptionalFragment";
        logger.error("saveListToExcel", throwable);
        Toast.makeText(fragment.getActivity(), "表格下载失败", Toast.LENGTH_SHORT).show();
    }
}
