/*
 * Click listener that closes the wrapped BaseDialog by dismissing the inner dialog it holds; the
 * share dialog's cancel button uses it.
 */
package com.velvito.datagether.common;

import android.view.View;

import com.velvito.datagether.view.BaseDialog;

final class DismissClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    DismissClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
