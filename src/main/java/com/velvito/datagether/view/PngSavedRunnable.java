/*
 * Wraps one call of the adapter listener's onDataChanged with the saved file's format, type and
 * path; the view's currentUrl is read when the runnable runs, not when it is built.
 */
package com.velvito.datagether.view;

/**
 * 图表页在自己的线程上回调，所以把保存图片的结果交给主线程
 */
final class PngSavedRunnable implements Runnable {

    final ChartDataAdapter adapter;
    final String format;
    final String type;
    final String path;

    PngSavedRunnable(ChartDataAdapter chartDataAdapter, String format, String type, String path) {
        adapter = chartDataAdapter;
        this.format = format;
        this.type = type;
        this.path = path;
    }

    public final void run() {
        adapter.listener.onDataChanged(format, type, path, adapter.view.currentUrl);
    }

}
