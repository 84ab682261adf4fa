/*
 * The emitted value is unboxed to a boolean. A null value throws NullPointerException and a
 * non-Boolean value throws ClassCastException, both before the dialog is dismissed.
 */
package com.velvito.datagether.business.optional;

import android.widget.Toast;

import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.view.BaseDialog;

/**
 * Success handler for a collection from a chart page. It closes the progress dialog, then shows the
 * favorite dialog on true or a short "收藏失败" toast on false.
 */
final class DataCenterSuccessAction implements rx.functions.Action1 {
    final OptionalFragment fragment;
    final BaseDialog dialog;

    DataCenterSuccessAction(final OptionalFragment optionalFragment, final BaseDialog baseDialog) {
        fragment = optionalFragment;
        dialog = baseDialog;
    }

    @Override public final void call(final Object o) {
        final boolean status = (Boolean) o;
        dialog.dialog.dismiss();
        if (status) {
            // The favorite dialog is created from the fragment's activity, and nothing here keeps
            // a reference to it.
            DialogFactory.createFavoriteDialog(fragment.getActivity());
        } else {
            Toast.makeText(fragment.getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
        }
    }
}
