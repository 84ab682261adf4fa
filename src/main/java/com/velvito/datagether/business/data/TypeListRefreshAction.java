/*
 * Success callback that fills the data type screen's product list. It dismisses the loading dialog
 * and sets the result on the adapter of the fragment's DataTypeView.
 */
package com.velvito.datagether.business.data;

import java.util.ArrayList;
import java.util.List;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class TypeListRefreshAction implements Action1 {
    final DataTypeFragment fragment;
    final BaseDialog dialog;

    TypeListRefreshAction(DataTypeFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object object) {
        List list = (List) object;
        dialog.dialog.dismiss();

        // update UI
        if (list == null) {
            list = new ArrayList<>();
        }
        ((DataTypeView) fragment.uiView).adapter.setData(list);
    }
}
