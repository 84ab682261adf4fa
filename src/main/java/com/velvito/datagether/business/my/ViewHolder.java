/*
 * Caches a recycled download row's name text and icon; DownloadListAdapter keeps it as the row
 * view's tag.
 */
package com.velvito.datagether.business.my;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    TextView nameText;
    ImageView icon;

    final DownloadListAdapter adapter;

    ViewHolder(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }
}
