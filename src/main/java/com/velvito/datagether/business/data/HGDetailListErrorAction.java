/*
 * Error callback for the HG detail name list load. It dismisses the loading dialog so the screen
 * is usable again, then logs the throwable under the "DataHGDetailListFragment" tag. The list
 * keeps whatever rows it already had.
 */
package com.velvito.datagether.business.data;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class HGDetailListErrorAction implements Action1 {
    final DataHGDetailListFragment fragment;
    final BaseDialog dialog;

    HGDetailListErrorAction(DataHGDetailListFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object throwable) {
        Throwable error = (Throwable) throwable;
        dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        logger.tag = "DataHGDetailListFragment";
        logger.error("getHGDataNameListWithReactor", error);
    }
}
