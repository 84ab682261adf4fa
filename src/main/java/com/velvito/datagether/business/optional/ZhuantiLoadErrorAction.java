/*
 * Error handler for the table query started by ZhuantiCollectListener.onReset: logs the throwable
 * under the fragment's tag and shows a short failure toast in the fragment's activity.
 */
package com.velvito.datagether.business.optional;

import android.widget.Toast;

final class ZhuantiLoadErrorAction implements rx.functions.Action1 {
    final ZhuantiCollectListener listener;

    ZhuantiLoadErrorAction(final ZhuantiCollectListener baseTableListener) {
        listener = baseTableListener;
    }

    @Override public final void call(final Object o) {
        final Throwable throwable = (Throwable) o;
        final com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        logger.tag = "OptionalFragment";
        logger.error("getDownLoadDataByIdWithReactor", throwable);
        Toast.makeText(listener.fragment.getActivity(), "表格下载失败", Toast.LENGTH_SHORT).show();
    }
}
