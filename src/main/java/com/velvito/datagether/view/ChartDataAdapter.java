/*
 * Receives chart bridge callbacks and re-posts each one as a runnable to the chart view's UI
 * thread queue, so saved-image and line-list results are handled on the main thread.
 */
package com.velvito.datagether.view;

import com.velvito.datagether.core.BridgeListener;
import com.velvito.datagether.core.bean.LineInfoBean;

import java.util.List;

/**
 * 将图表的桥接回调转发给DataListener
 * 
 * @see PriceDynamicView
 */
final class ChartDataAdapter implements BridgeListener {

    final DataListener listener;
    final PriceDynamicView view;

    ChartDataAdapter(PriceDynamicView view, DataListener listener) {
        super();
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onChartPngSaved(String format, String type, String path) {
        // The runnable gets this adapter, so through it the runnable can reach both the view and
        // the listener.
        view.post(new PngSavedRunnable(this, format, type, path));
    }

    @Override
    public final void onSelectedListChanged(List<LineInfoBean> lines) {
        // The line list goes to a runnable built with only the DataListener.
        view.post(new LinesLoadedRunnable(listener, lines));
    }
}
