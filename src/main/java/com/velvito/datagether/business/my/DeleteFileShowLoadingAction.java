/*
 * An Action0 used through doOnSubscribe in FileDeleteConfirmClickListener, so it runs when the
 * delete is subscribed. It shows the dialog, and the MyDownloadFragment it holds is never read.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action0;

/**
 * Only shows the loading dialog; the success and error actions are the ones that dismiss it.
 */
final class DeleteFileShowLoadingAction implements Action0 {

    final MyDownloadFragment fragment;
    final BaseDialog dialog;

    DeleteFileShowLoadingAction(MyDownloadFragment fragment,
                                BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
