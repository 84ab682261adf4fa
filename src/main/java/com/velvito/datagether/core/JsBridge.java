/*
 * Entry point for script running in a WebView. The annotated methods can be called from page
 * JavaScript, and each forwards its data to the BridgeListener given at construction.
 */
package com.velvito.datagether.core;

import android.webkit.JavascriptInterface;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.google.gson.reflect.TypeToken;
import com.velvito.datagether.core.bean.LineInfoBean;

import java.util.List;

public final class JsBridge {
    private BridgeListener listener;

    public JsBridge(BridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public final void onNotifySaveChartToPng(String base64Bitmap, String destDirPath, String destFileName) {
        listener.onChartPngSaved(base64Bitmap, destDirPath, destFileName);
    }

    @JavascriptInterface
    public final void onNotifySelectedList(String string) {
        // The selection arrives as a JSON array string and is converted to LineInfoBean objects
        // before it reaches the listener.
        TypeToken typeToken = new LineInfoListToken(this);
        final List<LineInfoBean> lineInfoBeanList = JsonConverter.fromJson(string, typeToken.getType());
        listener.onSelectedListChanged(lineInfoBeanList);
    }
}
