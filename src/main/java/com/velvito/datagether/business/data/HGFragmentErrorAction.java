/*
 * Error callback for the HG commodity name list load. It closes the loading dialog first so a
 * failure does not leave it showing, then logs the throwable under the "DataHGFragment" tag;
 * nothing is shown to the user.
 */
package com.velvito.datagether.business.data;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class HGFragmentErrorAction implements Action1 {
    final DataHGFragment fragment;
    final BaseDialog dialog;

    HGFragmentErrorAction(DataHGFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object throwable) {
        Throwable error = (Throwable) throwable;
        dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        logger.tag = "DataHGFragment";
        logger.error("getHGCommodityNameListWithReactor", error);
    }
}
