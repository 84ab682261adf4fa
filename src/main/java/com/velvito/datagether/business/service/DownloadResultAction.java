/*
 * Result handler for a service download: a true result shows a success toast and false shows a
 * failure toast, each naming the item by its title.
 */
package com.velvito.datagether.business.service;

import android.widget.Toast;

import com.velvito.datagether.core.bean.ServerConfigBean;

final class DownloadResultAction implements rx.functions.Action1 {
    final SpecialServiceFragment fragment;
    final ServerConfigBean.ServiceDownload download;

    DownloadResultAction(final SpecialServiceFragment specialServiceFragment, final ServerConfigBean.ServiceDownload serviceDownload) {
        fragment = specialServiceFragment;
        download = serviceDownload;
    }

    @Override public final void call(final Object succ) {
        // The emitted value must be a non-null Boolean, or the cast or unboxing throws before any
        // toast appears.
        final boolean success = (Boolean) succ;
        if (success) {
            Toast.makeText(fragment.getActivity(), String.format("下载%s成功", download.title), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), String.format("下载%s失败", download.title), Toast.LENGTH_SHORT).show();
        }
    }
}
