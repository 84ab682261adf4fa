/*
 * Long-pressing a file row asks for deletion. It builds a TipDialog whose message names the file,
 * wires its delete and cancel buttons to FileDeleteConfirmClickListener and
 * FileDeleteCancelClickListener, and shows it.
 */
package com.velvito.datagether.business.my;

import android.view.View;
import android.widget.AdapterView;

import com.velvito.datagether.core.bean.DownloadFileItemBean;
import com.velvito.datagether.view.TipDialog;

final class DownloadItemLongClickListener implements
        AdapterView.OnItemLongClickListener {
    final DownloadListView owner;

    DownloadItemLongClickListener(DownloadListView v) {
        owner = v;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                   final int arg2, long arg3) {
        // True is returned only for file rows, which consumes the long press so that no regular
        // click follows; header rows return false.
        boolean handled = false;
        if (owner.adapter.getItem(arg2) instanceof DownloadFileItemBean) {
            final DownloadFileItemBean file = (DownloadFileItemBean) owner.adapter
                    .getItem(arg2);
            final TipDialog dialog = new TipDialog(owner.controller
                    .getAndroidContext());
            dialog.setMessage(String.format("确定要删除%s吗？", file.getFileName()));
            dialog.setPositiveButton("删除", new FileDeleteConfirmClickListener(this, file, dialog));

            dialog.setNegativeButton("取消", new FileDeleteCancelClickListener(this, dialog));
            dialog.show();


            handled = true;
        }
        return handled;
    }
}
