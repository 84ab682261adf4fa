/*
 * Result callback for collecting a commodity: it closes the loading dialog, then shows the
 * favorite dialog when the Boolean result is true or a short failure toast when it is false.
 */
package com.velvito.datagether.business.data;

import android.widget.Toast;

import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.view.BaseDialog;

final class CollectResultAction implements rx.functions.Action1 {

    private final DataDetailActions parent;

    private final BaseDialog loading;

    CollectResultAction(final DataDetailActions p, final BaseDialog l) {
        parent = p;
        loading = l;
    }

    @Override
    public final void call(Object t) {
        // The Boolean is unboxed, so a null result would throw here.
        final boolean status = (Boolean) t;
        loading.dialog.dismiss();
        if (status) {
            DialogFactory.createFavoriteDialog(parent.fragment.getActivity());
        } else {
            Toast.makeText(parent.fragment.getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
        }
    }
}
