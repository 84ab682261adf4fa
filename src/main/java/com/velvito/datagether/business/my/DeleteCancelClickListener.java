/*
 * Cancel button handler for the delete confirmation prompt: it dismisses the TipDialog and sends
 * no request, so the collection stays as it was.
 */
package com.velvito.datagether.business.my;

import android.view.View;

import com.velvito.datagether.view.TipDialog;

final class DeleteCancelClickListener implements View.OnClickListener {
    final CollectionItemLongClickListener parent;
    final TipDialog dialog;

    DeleteCancelClickListener(CollectionItemLongClickListener parent, TipDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
