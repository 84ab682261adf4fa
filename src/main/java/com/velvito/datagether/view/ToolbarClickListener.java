/*
 * Dispatches taps on the chart toolbar by view id. One button runs exportChartSelectedList in the
 * page, and another opens a list dialog of download formats. The third runs exportChartToPng with
 * a share tag and a timestamp.
 */
package com.velvito.datagether.view;

import android.view.View;

import com.velvito.datagether.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表的工具栏触发的各种事件包括：点赞、分享、下载
 */
final class ToolbarClickListener implements View.OnClickListener {

    final PriceDynamicView view;

    ToolbarClickListener(PriceDynamicView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.likeBtn:
            // A javascript: URL runs the script inside the loaded chart page instead of navigating
            // away.
            view.chartWebView.loadUrl("javascript:exportChartSelectedList()");
            break;
        case R.id.downloadBtn:
            List<String> textList = new ArrayList<String>();
            textList.add("jpep图片");
            textList.add("excel表格");
            ListDialog dialog = new ListDialog(view.getContext(), textList);
            dialog.setTitle("选择下载格式");
            dialog.setOnItemClickListener(new DownloadFormatListener(this));
            dialog.show();
            break;
        case R.id.shareBtn:
            // The current time in milliseconds is the second argument, so each share export
            // carries a different value.
            view.chartWebView.loadUrl("javascript:exportChartToPng('share','" + System.currentTimeMillis() + "')");
            break;
        }
    }
}
