/*
 * WebView client that opens every followed link in the same WebView.
 */
package com.velvito.datagether.business.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TestWebViewClient extends WebViewClient {

    final TestWebView view;

    TestWebViewClient(final TestWebView view) {
        this.view = view;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading marks the URL as handled here, so it is not passed to
        // another app.
        view.loadUrl(url);

        return true;
    }
}
