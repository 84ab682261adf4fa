/*
 * Holder kept in a list row's tag so ListDialogAdapter can reuse that row's TextView without
 * looking it up.
 */
package com.velvito.datagether.view;

import android.widget.TextView;

/**
 * @see ListDialogAdapter
 */
final class ViewHolder {

    final ListDialogAdapter adapter;
    TextView textView;

    ViewHolder(ListDialogAdapter adapter) {
        this.adapter = adapter;
    }

}
