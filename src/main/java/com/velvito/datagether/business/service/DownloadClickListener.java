/*
 * Downloads a server-configured file into a per-user folder on click, then hands the outcome to
 * result and error actions on the main thread. onClick builds the target path from the file-system
 * root, the encoded user id and the download title. It drops the click if that path resolves
 * outside the download folder, creates the folder, and then runs the request and the file write
 * off the main thread.
 */
package com.velvito.datagether.business.service;

import android.view.View;

import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.business.common.ApiRequestAction;
import com.velvito.datagether.business.common.CommonModel;
import com.velvito.datagether.business.common.FileDownloadMapper;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.core.bean.ServerConfigBean;

import java.io.File;
import java.io.IOException;

import rx.Observable;

final class DownloadClickListener implements View.OnClickListener {
    final ServiceView holder;
    final ServerConfigBean.ServiceDownload download;

    DownloadClickListener(ServiceView serviceView, ServerConfigBean.ServiceDownload serviceDownload) {
        holder = serviceView;
        download = serviceDownload;
    }

    @Override
    public final void onClick(final View view) {
        final SpecialServiceFragment fragment = (SpecialServiceFragment) holder.controller;

        CommonModel model = fragment.getMainController().modelFactory.getOrCreate(CommonModel.class.getCanonicalName(), CommonModel.class, fragment.getMainController());
        // The extension is everything from the last dot in the URL, dot included; for example,
        // ".../report.pdf" gives ".pdf". If the URL has no dot, lastIndexOf returns -1 and
        // substring throws.
        final String ending = download.url.substring(download.url.lastIndexOf("."));
        AccountModel accountModel = fragment.getMainController().modelFactory.getOrCreate(AccountModel.class.getCanonicalName(), AccountModel.class, fragment.getMainController());
        final String baseFolder = fragment.getMainController().fileSystem.getRootPath() + SystemUtils.toBase64Alphanumeric("" + accountModel.user.id) + "/";
        // The millisecond timestamp keeps repeated downloads of the same title apart, for example
        // "title-<millis>.pdf".
        final String filePath = baseFolder + "download/" + download.title + "-" + System.currentTimeMillis() + ending;
        // The title comes from server config and may contain ".." or separators. This check keeps
        // the file inside the download folder and otherwise returns without any message.
        if (!isInsideFolder(baseFolder + "download/", filePath)) {
            return;
        }
        // The folder exists only after a first download; DownloadFragment.saveFile creates it the same way.
        new File(baseFolder + "download/").mkdirs();

        // ApiRequestAction gets the URL and FileDownloadMapper gets filePath. The chain subscribes
        // on the io scheduler, and DownloadResultAction or DownloadErrorAction runs on the main
        // thread.
        Observable.create(new ApiRequestAction(model, download.url)).flatMap(new FileDownloadMapper(model, filePath)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DownloadResultAction(fragment, download), new DownloadErrorAction(fragment, download));
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the prefix test. The trailing
     * separator stops a sibling such as "download2" from matching "download". Any IOException
     * counts as outside the folder.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String folderPath = new File(folder).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }
}
