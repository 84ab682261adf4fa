/*
 * Error callback for loading the recommended products: it casts the value to Throwable and closes
 * the loading dialog. It then logs the error under "getRecommendProducts" after setting the
 * "DataCenterFragment" tag on the shared Logger.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

final class RecommendErrorHandler implements rx.functions.Action1 {

    private final BaseDialog loading;

    private final DataCenterFragment fragment;

    RecommendErrorHandler(final DataCenterFragment f, final BaseDialog l) {
        fragment = f;
        loading = l;
    }

    @Override
    public final void call(Object t) {
        final Throwable error = (Throwable) t;
        loading.dialog.dismiss();
        com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        logger.tag = "DataCenterFragment";
        logger.error("getRecommendProducts", error);
    }

}
