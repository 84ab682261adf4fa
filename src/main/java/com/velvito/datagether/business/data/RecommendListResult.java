/*
 * Success callback for recommended products: it closes the loading dialog, then passes the raw
 * List to the page's listAdapter. The fragment's uiView must therefore be a DataListPage.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

import java.util.List;

final class RecommendListResult implements rx.functions.Action1 {

    private final BaseDialog loading;

    private final DataCenterFragment fragment;

    RecommendListResult(final DataCenterFragment f, final BaseDialog l) {
        fragment = f;
        loading = l;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void call(Object v) {
        final List data = (List) v;
        loading.dialog.dismiss();

        ((DataListPage) fragment.uiView).listAdapter.setData(data);
    }
}
