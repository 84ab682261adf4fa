/*
 * Error callback for loading the download list: it dismisses the given dialog and logs the failure
 * under the MyDownloadFragment tag, leaving the shown groups unchanged.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class DownloadListErrorAction implements Action1 {
    final MyDownloadFragment fragment;
    final BaseDialog dialog;

    DownloadListErrorAction(MyDownloadFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object o) {
        Throwable error = (Throwable) o;
        dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        // The tag is set on the shared logger instance just before logging.
        logger.tag = "MyDownloadFragment";
        logger.error("list", error);
    }
}
