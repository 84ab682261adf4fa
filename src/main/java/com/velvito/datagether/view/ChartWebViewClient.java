/*
 * Drives page loading in the chart WebView. It shows or hides the toolbar depending on whether the
 * load failed and tells the H5 load listener when a page finishes. It serves three script files
 * from the app's assets instead of the network and keeps every followed link inside the same
 * WebView. loadFailed is cleared at page start, set on error and read at page finish, in that
 * order.
 */
package com.velvito.datagether.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.velvito.datagether.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图表页面加载的处理
 * 
 * @see PriceDynamicView
 */
final class ChartWebViewClient extends WebViewClient {

    final PriceDynamicView view;

    /** Set when the page being loaded failed, so its finish leaves the toolbar hidden. */
    boolean loadFailed;

    ChartWebViewClient(PriceDynamicView view) {
        super();
        this.view = view;
    }

    /**
     * 页面加载成功，触发H5加载事件
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs for failed loads too, so the listener is told in both cases; null means no listener
        // is set.
        if (this.view.h5LoadListener != null) {
            this.view.h5LoadListener.onAction();
        }
        this.view.findViewById(R.id.tools_bar_ll).setVisibility(loadFailed ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        loadFailed = false;
    }

    /**
     * 页面加载失败，工具栏隐藏不显示，toast提示用户出错
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadFailed = true;
        // Hidden right away and again at finish, since loadFailed stays true until the next page
        // starts.
        this.view.findViewById(R.id.tools_bar_ll).setVisibility(View.GONE);
        // The platform's error description is shown to the user as it is.
        Toast.makeText(this.view.getContext(), description, Toast.LENGTH_SHORT).show();
    }

    /**
     * 拦截页面对这几个脚本的请求，改为读取assets中的本地文件
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        try {
            // Matching is by suffix, so a URL with a query string such as echarts.min.js?v=2 falls
            // through to the network.
            if (url.endsWith("echarts.min.js")) {
                InputStream open = this.view.getResources().getAssets().open("echarts.min.js");
                return new WebResourceResponse("text/javascript", "utf-8", open);
            } else if (url.endsWith("china.js")) {
                InputStream open = this.view.getResources().getAssets().open("china.js");
                return new WebResourceResponse("text/javascript", "utf-8", open);
            } else if (url.endsWith("jquery.min.js")) {
                InputStream open = this.view.getResources().getAssets().open("jquery.min.js");
                return new WebResourceResponse("text/javascript", "utf-8", open);
            }
        } catch (IOException e) {
            // A missing asset is logged and the request goes to the network as if it had not been
            // intercepted.
            e.printStackTrace();
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps the navigation inside this WebView
        // rather than handing it to another app.
        view.loadUrl(url);
        return true;
    }
}
