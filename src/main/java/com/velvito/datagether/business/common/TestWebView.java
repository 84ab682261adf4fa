/*
 * Test screen with a WebView that has file access and JavaScript enabled; it loads a fixed test
 * page and keeps followed links inside the view.
 */
package com.velvito.datagether.business.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.velvito.datagether.R;

public final class TestWebView extends UIView {

    private WebView webView;

    public TestWebView(final UIController host,
                       final LayoutInflater inflater,
                       final ViewGroup parent) {
        super(host, inflater, parent, R.layout.layout_test);
    }

    @Override
    public final void initView() {
        // initView must run before registerListener, which uses this field.
        webView = (WebView) rootView.findViewById(R.id.webView);
    }

    @Override
    public final void registerListener() {
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://203.0.113.10:8080/test");
        // The client affects links followed from the page, not the loadUrl call above.
        webView.setWebViewClient(new TestWebViewClient(this));
    }
}
