/*
 * Success callback for loading the download list: it dismisses the dialog, replaces the view's
 * groups with the result and refreshes the list.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

import java.util.List;

import rx.functions.Action1;

final class DownloadListLoadAction implements Action1 {
    final MyDownloadFragment fragment;
    final BaseDialog dialog;

    DownloadListLoadAction(MyDownloadFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object o) {
        List result = (List) o;
        dialog.dialog.dismiss();
        DownloadListView view = (DownloadListView) fragment.uiView;
        // Clearing and refilling this same list keeps the adapter working, since the adapter holds
        // this list and not a copy.
        view.fileGroups.clear();
        view.fileGroups.addAll(result);
        view.adapter.notifyDataSetChanged();
    }
}
