/*
 * Scans one directory for downloaded files and groups them by month for an Rx subscriber.
 * doInBackground turns each name of the form label-millis.ext into an item with the label,
 * absolute path, a type tag and the timestamp. It files each item under a group named by that
 * timestamp's year and month, then sorts items and groups by the beans' own ordering. onResult
 * emits the list through onNext, and onComplete calls onCompleted.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.framework.task.BackgroundTask;
import com.velvito.datagether.core.bean.DownloadFileGroupBean;
import com.velvito.datagether.core.bean.DownloadFileItemBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;

final class DownloadListTask extends BackgroundTask {
    final DownloadListLoader parent;
    final Subscriber subscriber;

    DownloadListTask(DownloadListLoader parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override public final Object doInBackground() {
        List<DownloadFileGroupBean> downloadFileGroup;
        File rootDirectory = new File(parent.path);
        // Only an existing directory is scanned. A missing path or a regular file goes to the else
        // branch.
        if (rootDirectory.exists() && rootDirectory.isDirectory()) {
            File[] files = rootDirectory.listFiles();
            downloadFileGroup = new ArrayList<>();

            for (File file : files) {
                String name = file.getName();
                String[] arr = name.split("-");
                // Names need exactly one "-", digits after it and one of the listed extensions, so
                // "a-b-123.pdf" and "a-b.pdf" are skipped.
                if (arr.length == 2 && arr[1].matches("\\d+\\..+") && (name.endsWith(".png") || name.endsWith(".xls")
                        || name.endsWith(".xlsx") || name.endsWith(".doc")
                        || name.endsWith(".docx") || name.endsWith(".pdf"))) {
                    // Removes the extension to leave the milliseconds. For example,
                    // "report-1500000000000.pdf" gives createTime 1500000000000. .xlsx and .docx
                    // come before .xls and .doc so the longer suffix is removed whole. A digit run
                    // too long for a long makes Long.valueOf throw NumberFormatException.
                    long createTime = Long.valueOf(arr[1].replaceAll(".png|.xlsx|.xls|.docx|.doc|.pdf", ""));
                    // format(Object) takes the Long as epoch milliseconds in the default time
                    // zone, so a file near a month boundary can fall into a different month on
                    // devices set to other zones.
                    String monthStr = new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(createTime);

                    DownloadFileGroupBean groupBean = null;

                    // Files of the same month share one group.
                    for (DownloadFileGroupBean temp : downloadFileGroup) {
                        // The loop does not break, but groups are created only when no name
                        // matches, so each month name appears once.
                        if (temp.getName().equals(monthStr)) {
                            groupBean = temp;
                        }
                    }

                    // New groups are added to the result list at once, so later files of the same
                    // month find them.
                    if (groupBean == null) {
                        groupBean = new DownloadFileGroupBean(0, monthStr);
                        downloadFileGroup.add(groupBean);
                    }

                    // Folds .xlsx into xls and .docx into doc. The name filter above admits only
                    // these six extensions, so one branch always matches and fileType is never
                    // left null.
                    String fileType = null;
                    if (name.endsWith(".png")) {
                        fileType = "png";
                    } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                        fileType = "xls";
                    } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                        fileType = "doc";
                    } else if (name.endsWith(".pdf")) {
                        fileType = "pdf";
                    }

                    // The item's name is the part before the dash, for example report for
                    // report-1500000000000.pdf.
                    groupBean.addItem(new DownloadFileItemBean(0, arr[0], file.getAbsolutePath(), fileType, createTime));
                }
            }

            // Both sorts use the Comparable ordering defined in DownloadFileItemBean and
            // DownloadFileGroupBean.
            for (DownloadFileGroupBean group : downloadFileGroup) {
                if (group.getList() != null && !group.getList().isEmpty()) {
                    Collections.sort(group.getList());
                }
            }

            if (!downloadFileGroup.isEmpty()) {
                Collections.sort(downloadFileGroup);
            }
        } else {
            // The scan returns an empty list here rather than failing.
            downloadFileGroup = new ArrayList<>();
        }
        return downloadFileGroup;
    }

    @Override
    public final void onResult(Object result) {
        // result is the List returned by doInBackground.
        List<DownloadFileGroupBean> groups = (List<DownloadFileGroupBean>) result;
        subscriber.onNext(groups);
    }

    @Override
    public final void onComplete() {
        // Ends the sequence for the subscriber after the list has been delivered through onResult.
        subscriber.onCompleted();
    }
}
