/*
 * Error action for a pay request: it closes the waiting dialog and shows a short "payment failed,
 * please retry" toast, whatever the error value is.
 */
package com.velvito.datagether.business.download;

import android.widget.Toast;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

class PayFailedAction implements Action1 {
    private final DownloadFragment fragment;

    private final BaseDialog dialog;

    PayFailedAction(DownloadFragment f, BaseDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public void call(Object o) {
        dialog.dialog.dismiss();
        Toast.makeText(fragment.getActivity(), "支付失败，请重试", Toast.LENGTH_SHORT)
                .show();
    }
}
