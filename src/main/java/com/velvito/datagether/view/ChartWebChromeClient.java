/*
 * Chrome client for the chart WebView that answers page alert() calls without showing any dialog
 * and grants more application cache when the page runs out.
 */
package com.velvito.datagether.view;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * 屏蔽页面的JS弹框，应用缓存不足时扩大配额
 * 
 * @see PriceDynamicView
 */
final class ChartWebChromeClient extends WebChromeClient {

    final PriceDynamicView view;

    ChartWebChromeClient(PriceDynamicView view) {
        super();
        this.view = view;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirmed unseen, so the page's script goes on.
        result.confirm();
        // Returning true marks the alert as handled, so no platform dialog appears.
        return true;
    }

    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the size asked for, e.g. 3 MB required gives a 6 MB quota, leaving room
        // before the next request.
        quotaUpdater.updateQuota(requiredStorage * 2);
    }
}
