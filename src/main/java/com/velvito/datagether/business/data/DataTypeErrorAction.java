/*
 * Error callback for the product price list load on the data type screen. It dismisses the loading
 * dialog first so a failed load does not leave it showing, then logs the throwable under the
 * "DataTypeFragment" tag.
 */
package com.velvito.datagether.business.data;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class DataTypeErrorAction implements Action1 {
    final DataTypeFragment fragment;
    final BaseDialog dialog;

    DataTypeErrorAction(DataTypeFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object throwable) {
        Throwable error = (Throwable) throwable;
        dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        logger.tag = "DataTypeFragment";
        logger.error("getPriceProductList", error);
    }
}
