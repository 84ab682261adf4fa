/*
 * Callback contract for chart data: a reset signal, three chart values with the page URL, and the
 * list of chart lines.
 */
package com.velvito.datagether.view;

import com.velvito.datagether.core.bean.LineInfoBean;

import java.util.List;

/**
 * 图表相关的数据监听
 */
public interface DataListener {

    void onReset();
    
    /**
     * 接收图表回传的三项数据，最后一个参数为当前页面的地址
     */
    void onDataChanged(String type, String timeType, String timeTerm, String url);
    
    /**
     * 接收图表回传的线条信息列表
     */
    void onLinesLoaded(List<LineInfoBean> lines);
}
