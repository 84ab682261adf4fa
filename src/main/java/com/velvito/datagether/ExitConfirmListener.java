/*
 * Click handler for the exit dialog's confirm button: it dismisses the dialog first, then ends the
 * whole process with System.exit(0).
 */
package com.velvito.datagether;

import android.view.View;

import com.velvito.datagether.view.TipDialog;

final class ExitConfirmListener implements View.OnClickListener {

    final HomeTabActivity activity;
    final TipDialog dialog;

    ExitConfirmListener(HomeTabActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
        System.exit(0);
    }
}
