/*
 * Result callback for a file deletion: on true it removes the deleted item from the groups shown
 * by the downloads screen and refreshes the adapter, and on false it shows a toast saying the
 * deletion failed. Either way the dialog is dismissed last.
 */
package com.velvito.datagether.business.my;

import android.widget.Toast;

import com.velvito.datagether.core.bean.DownloadFileGroupBean;
import com.velvito.datagether.core.bean.DownloadFileItemBean;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class DeleteFileSuccessAction implements Action1 {
    final MyDownloadFragment fragment;
    final DownloadFileItemBean item;
    final BaseDialog dialog;

    DeleteFileSuccessAction(MyDownloadFragment fragment,
                            DownloadFileItemBean item, BaseDialog dialog) {
        this.fragment = fragment;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object result) {
        Boolean isSuccess = (Boolean) result;
        if (isSuccess) {
            DownloadListView view = (DownloadListView) fragment
                    .uiView;
            DownloadFileItemBean file = item;
            // Every group is scanned, and groups whose list is null or empty are skipped.
            for (DownloadFileGroupBean group : view.fileGroups) {
                if (group.getList() == null || group.getList().isEmpty()) {
                    continue;
                }
                for (DownloadFileItemBean xfile : group
                        .getList()) {
                    if (xfile.equals(file)) {
                        // Removal uses equals, so the first matching item in this group goes.
                        group.getList().remove(file);
                        view.adapter.notifyDataSetChanged();
                        // The break leaves the inner loop right after the removal, so its iterator
                        // never advances over the changed list; the outer loop still moves on to
                        // later groups.
                        break;
                    }
                }
            }
        } else {
            Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }

        dialog.dialog.dismiss();
    }
}
