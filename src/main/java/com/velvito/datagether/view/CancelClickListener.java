/*
 * Click handler for a list dialog's cancel button; it only dismisses the wrapped platform dialog
 * and runs no other callback.
 */
package com.velvito.datagether.view;

import android.view.View;

/**
 * @see ListDialog
 */
final class CancelClickListener implements View.OnClickListener {

    final ListDialog dialog;

    CancelClickListener(ListDialog listDialog) {
        dialog = listDialog;
    }

    public final void onClick(View v) {
        dialog /* BaseDialog */.dialog.dismiss();
    }
}
