/*
 * Error handler for a service download: logs the throwable under the fragment's tag and shows a
 * toast naming the failed download by its title. The wording matches DownloadResultAction's false
 * branch, so both failure paths read alike to the user.
 */
package com.velvito.datagether.business.service;

import android.widget.Toast;

import com.velvito.datagether.core.bean.ServerConfigBean;

final class DownloadErrorAction implements rx.functions.Action1 {
    final SpecialServiceFragment fragment;
    final ServerConfigBean.ServiceDownload download;

    DownloadErrorAction(final SpecialServiceFragment specialServiceFragment, final ServerConfigBean.ServiceDownload serviceDownload) {
        fragment = specialServiceFragment;
        download = serviceDownload;
    }

    @Override public final void call(final Object thr) {
        final Throwable throwable = (Throwable) thr;
        final com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        logger.tag = "SpecialServiceFragment";
        logger.error("downloadWithReactor", throwable);
        // %s takes download.title; a null title would be printed as "null".
        Toast.makeText(fragment.getActivity(), String.format("下载%s失败", download.title), Toast.LENGTH_SHORT).show();
    }
}
