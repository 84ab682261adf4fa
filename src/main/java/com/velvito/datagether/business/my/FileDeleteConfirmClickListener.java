/*
 * Click listener for the confirm button of a downloaded file's delete prompt. It takes the
 * MyDownloadFragment from the long-click listener's owner, gets the CommonModel, and runs
 * FileDeleteAction for the item's path on the io scheduler while one loading dialog is shown.
 * DeleteFileSuccessAction receives the item and the dialog, and DeleteFileErrorAction receives the
 * dialog; both run on the main thread.
 */
package com.velvito.datagether.business.my;

import android.view.View;

import com.velvito.datagether.business.common.CommonModel;
import com.velvito.datagether.business.common.FileDeleteAction;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.bean.DownloadFileItemBean;
import com.velvito.datagether.view.BaseDialog;
import com.velvito.datagether.view.TipDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

/**
 * Confirm button of the delete prompt. It deletes the file at its local path and then updates the
 * list.
 */
final class FileDeleteConfirmClickListener implements View.OnClickListener {
    final DownloadItemLongClickListener outer;
    final DownloadFileItemBean item;
    final TipDialog dialog;

    FileDeleteConfirmClickListener(
            DownloadItemLongClickListener outer, DownloadFileItemBean item,
            TipDialog dialog
    ) {
        this.outer = outer;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // outer.owner.controller must be a MyDownloadFragment, otherwise this cast throws
        // ClassCastException.
        MyDownloadFragment fragment = (MyDownloadFragment) outer.owner.controller;

        DownloadFileItemBean fileItem = item;
        // Reuses the CommonModel registered under its canonical class name and creates it if
        // absent.
        CommonModel model = fragment
                .getMainController().modelFactory.getOrCreate(CommonModel.class.getCanonicalName(),
                        CommonModel.class, fragment.getMainController());
        // One loading dialog is shared by the show, success and error actions, so the same one
        // gets dismissed.
        final BaseDialog loadingDialog = DialogFactory.createLoadingDialog(fragment.getActivity());

        //删除本地文件
        String path = fileItem.getPath();
        // FileDeleteAction runs on io because the subscribeOn nearest the source wins in RxJava 1.
        // The mainThread subscribeOn after doOnSubscribe makes the dialog get shown from the main
        // thread. subscribe returns at once, so the prompt below closes before the delete
        // finishes.
        Observable.create(new FileDeleteAction(model, path))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new DeleteFileShowLoadingAction(
                        fragment, loadingDialog))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteFileSuccessAction(
                                fragment, fileItem, loadingDialog),
                        new DeleteFileErrorAction(
                                fragment, loadingDialog));


        // The prompt closes at once; the actions report the outcome.
        dialog.dialog.dismiss();
    }
}
