/*
 * Error callback for the classify-list load on the data center screen. It dismisses the loading
 * dialog first, so a failed load does not leave the screen covered, then logs the throwable under
 * the fragment's tag.
 */
package com.velvito.datagether.business.data;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class DataCenterErrorAction implements Action1 {
    final DataCenterFragment fragment;
    final BaseDialog dialog;

    DataCenterErrorAction(DataCenterFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object throwable) {
        Throwable error = (Throwable) throwable;
        dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        logger.tag = "DataCenterFragment";
        logger.error("getClassifyList", error);
    }
}
