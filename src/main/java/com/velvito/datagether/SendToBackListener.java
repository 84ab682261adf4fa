/*
 * Click handler for the exit dialog's neutral button: it dismisses the dialog, then sends the task
 * to the background with moveTaskToBack(false) instead of exiting.
 */
package com.velvito.datagether;

import android.view.View;

import com.velvito.datagether.view.TipDialog;

final class SendToBackListener implements View.OnClickListener {

    final HomeTabActivity activity;
    final TipDialog dialog;

    SendToBackListener(HomeTabActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();

        activity.moveTaskToBack(false);
    }
}
