/*
 * Click handler for the exit dialog's cancel button: it only dismisses the wrapped dialog, so the
 * activity stays running in front.
 */
package com.velvito.datagether;

import android.view.View;

import com.velvito.datagether.view.TipDialog;

final class DismissDialogListener implements View.OnClickListener {

    final HomeTabActivity activity;
    final TipDialog dialog;

    DismissDialogListener(HomeTabActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
