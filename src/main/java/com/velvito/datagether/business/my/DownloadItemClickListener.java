/*
 * Opens a tapped downloaded file. The row's item is looked up through the list's adapter, header
 * rows are ignored, and the file type picks the handler. Pictures ("png") go to the in-app picture
 * screen through Navigator, with path and name in a bundle; "xls", "doc" and "pdf" go to an
 * external viewer. Any other type does nothing.
 */
package com.velvito.datagether.business.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.frodo.app.android.ui.Navigator;
import com.velvito.datagether.core.bean.DownloadFileItemBean;

import java.io.File;

final class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadListView owner;

    DownloadItemClickListener(DownloadListView v) {
        owner = v;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // For header rows the adapter returns a group bean, so this check skips them.
        if (owner.adapter.getItem(position) instanceof DownloadFileItemBean) {
            DownloadFileItemBean item = (DownloadFileItemBean) owner.adapter
                    .getItem(position);
            try {
                // Matching here is exact and case-sensitive, while the adapter's icon choice
                // ignores case, so a new type has to be added in both places.
                if (item.getFileType().equals("png")) {
                    Bundle bundle = new Bundle();//创建Bundle对象
                    // The picture screen gets the file path and the display name under these two
                    // keys.
                    bundle.putString(
                            "picturePath",
                            item.getPath());
                    bundle.putString(
                            "pictureName",
                            item.getFileName());
                    Navigator.open(owner.controller.getAndroidContext(),
                            Navigator.BASE_URI + "/picture",
                            bundle);
                } else if (item.getFileType().equals("xls")) {
                    // Other types go to an external viewer through ACTION_VIEW with a file URI and
                    // MIME type. If no app handles it, startActivity throws ActivityNotFoundException,
                    // which ends in a toast.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the controller's
                    // context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File file = new File(
                            item.getPath()
                    );
                    Uri uri = Uri.fromFile(file);
                    intent.setDataAndType(uri, "application/vnd.ms-excel");
                    owner.controller.getAndroidContext().startActivity(intent);
                } else if (item.getFileType().equals("doc")) {
                    // Same steps as the xls branch; only the MIME type differs.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File file = new File(
                            item.getPath()
                    );
                    Uri uri = Uri.fromFile(file);
                    intent.setDataAndType(uri, "application/msword");
                    owner.controller.getAndroidContext().startActivity(intent);
                } else if (item.getFileType().equals("pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File file = new File(
                            item.getPath()
                    );
                    Uri uri = Uri.fromFile(file);
                    intent.setDataAndType(uri, "application/pdf");
                    owner.controller.getAndroidContext().startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app can view the file; the toast says no app can open
                // it.
                Toast.makeText(owner.controller.getAndroidContext(), "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
