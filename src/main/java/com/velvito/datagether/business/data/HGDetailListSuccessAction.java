/*
 * Success callback for the HG detail list load. It dismisses the loading dialog, then hands the
 * received list to the adapter of the fragment's HGDetailListView.
 */
package com.velvito.datagether.business.data;

import java.util.List;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class HGDetailListSuccessAction implements Action1 {
    final DataHGDetailListFragment fragment;
    final BaseDialog dialog;

    HGDetailListSuccessAction(DataHGDetailListFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object object) {
        List list = (List) object;
        dialog.dialog.dismiss();

        /// update UI
        HGDetailListView view = (HGDetailListView) fragment.uiView;
        // A null or empty result skips setData and leaves earlier rows in place;
        // TypeListRefreshAction instead sets an empty list.
        if (list != null && !list.isEmpty()) {
            view.adapter.setData(list);
        }
    }
}
