/*
 * A click listener holding the long-click listener and the tip dialog. A tap only dismisses the
 * TipDialog's inner dialog, and the outer reference is never read.
 */
package com.velvito.datagether.business.my;

import android.view.View;

import com.velvito.datagether.view.TipDialog;

/**
 * Cancel button: closes the prompt and leaves the file and the list untouched.
 */
final class FileDeleteCancelClickListener implements View.OnClickListener {
    final DownloadItemLongClickListener outer;
    final TipDialog dialog;

    FileDeleteCancelClickListener(DownloadItemLongClickListener outer, TipDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
