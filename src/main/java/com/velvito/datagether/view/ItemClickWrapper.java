/*
 * Wraps a list dialog's item-click listener so that each tap first dismisses the dialog, then
 * forwards the same adapter view, row view, position and id to the wrapped listener.
 */
package com.velvito.datagether.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener实现，用于对话框选中过后先将对话框消除再处理其它事件
 * 
 * @see ListDialog
 * @see AdapterView.OnItemClickListener
 */
final class ItemClickWrapper implements AdapterView.OnItemClickListener {

    final ListDialog dialog;
    final AdapterView.OnItemClickListener onItemClickListener;

    ItemClickWrapper(ListDialog listDialog, AdapterView.OnItemClickListener listener) {
        dialog = listDialog;
        onItemClickListener = listener;
    }

    /**
     * @param adapterView
     *        这里代表对话框中的ListView
     */
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        dialog/* ListDialog/BaseDialog */.dialog.dismiss();
        // The dialog is already closed here, so the forwarded listener can open another dialog
        // without this one left on screen.
        onItemClickListener.onItemClick(adapterView, view, position, id);
    }
}
