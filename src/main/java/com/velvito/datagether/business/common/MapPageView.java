/*
 * Map detail screen. initView sets up the title bar with a back button wired to BackClickListener
 * and configures a WebView with JavaScript, DOM storage, file access and an app cache. Link
 * navigation and script requests are handled by MapWebViewClient, and AppCacheChromeClient is
 * attached as the chrome client. Nothing is loaded into the WebView here.
 */
package com.velvito.datagether.business.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.view.TitleBar;

public final class MapPageView extends UIView {

    TitleBar titleBar;
    WebView mapWebView;

    public MapPageView(final UIController host,
                       final LayoutInflater inflater,
                       final ViewGroup container) {
        super(host, inflater, container, R.layout.layout_map);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new BackClickListener(this));
        titleBar.setTitle("地图详情");
        titleBar.setRight(null, null);


        mapWebView = (WebView) rootView.findViewById(R.id.mapWebView);

        final WebSettings mapWebSettings = mapWebView.getSettings();

        // JavaScript must be on for the scripts that MapWebViewClient serves from assets to run.
        mapWebSettings.setJavaScriptEnabled(true);

        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB limit.
        mapWebSettings.setAppCacheMaxSize(1024 * 1024 * 8);

        mapWebSettings.setAllowFileAccess(true);

        mapWebSettings.setAppCacheEnabled(true);

        // Wide viewport together with overview mode lays the page out at its viewport width and
        // zooms out to fit the screen.
        mapWebSettings.setUseWideViewPort(true);

        mapWebSettings.setLoadWithOverviewMode(true);

        mapWebSettings.setDomStorageEnabled(true);

        mapWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        mapWebView.setWebViewClient(new MapWebViewClient(this));

        mapWebView.setWebChromeClient(new AppCacheChromeClient(this));
    }

    @Override
    public void registerListener() {

    }
}
