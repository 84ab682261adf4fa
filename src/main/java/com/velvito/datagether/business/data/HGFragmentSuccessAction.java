/*
 * Success callback for the HG commodity name list load. It closes the loading dialog and sets the
 * received rows on the adapter of the fragment's HGView.
 */
package com.velvito.datagether.business.data;

import java.util.List;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class HGFragmentSuccessAction implements Action1 {
    final DataHGFragment fragment;
    final BaseDialog dialog;

    HGFragmentSuccessAction(DataHGFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object object) {
        List list = (List) object;
        dialog.dialog.dismiss();

        /// update UI
        HGView view = (HGView) fragment.uiView;
        // Null or empty results skip setData, so rows from an earlier load stay visible.
        if (list != null && !list.isEmpty()) {
            view.adapter.setData(list);
        }
    }
}
