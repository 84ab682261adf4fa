/*
 * WebView client for the map page that keeps link navigation inside the same WebView. It serves
 * three script files from the app's assets instead of the network, matching requests by URL
 * suffix. Any other request, or one whose asset fails to open, falls through to the default
 * handling.
 */
package com.velvito.datagether.business.common;

import android.content.res.AssetManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

final class MapWebViewClient extends WebViewClient {

    final MapPageView mapPage;

    MapWebViewClient(final MapPageView mapPage) {
        this.mapPage = mapPage;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps the navigation in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      String url) {
        try {
            final AssetManager assetManager = this.mapPage
                    .controller
                    .getAndroidContext()
                    .getResources()
                    .getAssets();

            // Matching is by suffix only, so a path such as /lib/echarts.min.js on any host is
            // served from the asset of that name.
            if (url.endsWith("echarts.min.js")) {
                final InputStream localCopy = assetManager.open("echarts.min.js");

                // The open asset stream is handed to the WebView, which reads it as UTF-8
                // JavaScript.
                return new WebResourceResponse(
                        "text/javascript",
                        "utf-8",
                        localCopy
                );
            } else if (url.endsWith("china.js")) {
                final InputStream localCopy = assetManager.open("china.js");

                return new WebResourceResponse(
                        "text/javascript",
                        "utf-8",
                        localCopy
                );
            } else if (url.endsWith("jquery.min.js")) {
                final InputStream localCopy = assetManager.open("jquery.min.js");

                return new WebResourceResponse(
                        "text/javascript",
                        "utf-8",
                        localCopy
                );
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only logged; the request then goes through super,
            // which returns null, so the WebView fetches it normally.
            e.printStackTrace();
        }

        return super.shouldInterceptRequest(view, url);
    }
}
