/*
 * Callbacks that JsBridge forwards from page script: a base64 chart image with its save location,
 * and the selected line list.
 */
package com.velvito.datagether.core;

import com.velvito.datagether.core.bean.LineInfoBean;

import java.util.List;

public interface BridgeListener {
    void onChartPngSaved(String base64Bitmap, String destDirPath, String destFileName);

    void onSelectedListChanged(List<LineInfoBean> infoBeanList);
}
