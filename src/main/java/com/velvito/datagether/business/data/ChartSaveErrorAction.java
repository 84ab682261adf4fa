/*
 * Error handler for the chart-save stream. It logs the failure under the "DataDetailFragment" tag
 * with the "saveChartToPng" label. It shows a short failure toast on the fragment's activity only
 * when the requested action was "download"; any other action produces just the log entry.
 */
package com.velvito.datagether.business.data;

import android.widget.Toast;

import com.frodo.app.framework.log.Logger;

import rx.functions.Action1;

final class ChartSaveErrorAction implements Action1 {
    final DataDetailActions fragmentRef;
    final String action;

    ChartSaveErrorAction(DataDetailActions fragmentRef, String action) {
        this.fragmentRef = fragmentRef;
        this.action = action;
    }

    @Override
    public final void call(Object throwable) {
        Throwable error = (Throwable) throwable;
        Logger logger = Logger.getInstance();
        // The tag is set right before logging so that this entry is filed under the detail screen.
        logger.tag = "DataDetailFragment";
        logger.error("saveChartToPng", error);
        if (action.equals("download")) {
            Toast.makeText(fragmentRef.fragment.getActivity(), "图片下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
