/*
 * Error callback for a file deletion on the downloads screen: it dismisses the given dialog, then
 * logs the failure under the MyDownloadFragment tag.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class DeleteFileErrorAction implements Action1 {
    final MyDownloadFragment fragment;
    final BaseDialog dialog;

    DeleteFileErrorAction(MyDownloadFragment fragment,
                          BaseDialog dialog1) {
        this.fragment = fragment;
        this.dialog = dialog1;
    }

    @Override
    public final void call(Object o) {
        Throwable error = (Throwable) o;
        // Dismissing first closes the dialog before any logging work.
        dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        // The logger is one shared instance, so the tag is set right before each use.
        logger.tag = "MyDownloadFragment";
        logger.error("deleteFile", error);
    }
}
