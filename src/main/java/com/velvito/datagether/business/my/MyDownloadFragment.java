/*
 * Fragment for the downloaded-files screen: it creates a DownloadListView and, in initBusiness,
 * runs DownloadListLoader over the current user's download folder, passing one loading dialog to
 * the show, load and error actions.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.view.BaseDialog;
import com.velvito.datagether.common.DialogFactory;

import rx.Observable;

/**
 * 已下载列表
 *
 */
public class MyDownloadFragment extends StatedFragment<UserModel> {
    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new DownloadListView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        final BaseDialog loading = DialogFactory.createLoadingDialog(getActivity());
        final UserModel userModel = model;
        AccountModel accountModel = userModel.controller.modelFactory
                .getOrCreate(AccountModel.class.getCanonicalName(), AccountModel.class,
                        userModel.controller);
        // The path is the file system root, then the user id converted to a string and passed
        // through SystemUtils.toBase64Alphanumeric, then download/ with a trailing slash.
        final String downloadPath =
                userModel.controller.fileSystem.getRootPath() + SystemUtils.toBase64Alphanumeric("" + accountModel.user.id) + "/"
                        + "download/";

        // The loader runs on io; the later subscribeOn(mainThread) makes the show-loading action
        // run on the UI thread, and observeOn brings the result back there.
        Observable
                .create(new DownloadListLoader(userModel, downloadPath))
                .subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new DownloadListShowLoadingAction(this, loading))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DownloadListLoadAction(this, loading), new DownloadListErrorAction(this, loading));
    }
}
