/*
 * Item-click handler for the download-format list; it passes the tapped row position to
 * PriceDynamicView.handleDownloadFormat, 0 for the image entry and 1 for the spreadsheet entry.
 */
package com.velvito.datagether.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 图表工具栏提供了两种下载格式的选择
 * 
 * @see ToolbarClickListener
 */
final class DownloadFormatListener implements AdapterView.OnItemClickListener {

    final ToolbarClickListener parent;

    DownloadFormatListener(ToolbarClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PriceDynamicView.handleDownloadFormat(parent.view, position);
    }
}
