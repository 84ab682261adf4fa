/*
 * Wraps one call of DataListener.onLinesLoaded with a fixed list so the call can be posted to
 * another thread; the list is kept by reference, not copied.
 */
package com.velvito.datagether.view;

import com.velvito.datagether.core.bean.LineInfoBean;

import java.util.List;

/**
 * 图表页在自己的线程上回调，所以把选中的曲线交给主线程
 */
final class LinesLoadedRunnable implements Runnable {

    final DataListener listener;
    final List<LineInfoBean> lines;

    LinesLoadedRunnable(DataListener dataListener, List<LineInfoBean> lines) {
        listener = dataListener;
        this.lines = lines;
    }

    public final void run() {
        listener.onLinesLoaded(lines);
    }

}
