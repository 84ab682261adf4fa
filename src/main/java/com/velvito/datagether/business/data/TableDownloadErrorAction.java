/*
 * Error callback for the table download chain. It logs the throwable under the
 * "DataDetailFragment" tag and always shows a short table-download-failed toast on the fragment's
 * activity. ChartSaveErrorAction, by contrast, toasts only for downloads.
 */
package com.velvito.datagether.business.data;

import android.widget.Toast;

import com.frodo.app.framework.log.Logger;

import rx.functions.Action1;

final class TableDownloadErrorAction implements Action1 {
    final DataDetailActions fragmentRef;

    TableDownloadErrorAction(DataDetailActions fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final void call(Object throwable) {
        Throwable error = (Throwable) throwable;
        Logger logger = Logger.getInstance();
        logger.tag = "DataDetailFragment";
        logger.error("getDownLoadDataByIdWithReactor", error);
        Toast.makeText(fragmentRef.fragment.getActivity(), "表格下载失败", Toast.LENGTH_SHORT).show();
    }
}
