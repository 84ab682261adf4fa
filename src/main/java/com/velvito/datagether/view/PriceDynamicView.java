/*
 * A chart panel: a WebView for the chart page above a toolbar of like, share and download buttons,
 * all inflated from view_price_dynamic. initView sets the web view up with JavaScript, an app
 * cache, DOM storage and a cache mode picked from the network state. It hands layout, page and
 * toolbar events to AspectRatioListener, ChartWebViewClient, ChartWebChromeClient and
 * ToolbarClickListener, each of which holds this view. loadUrl picks the cache mode again before
 * every load, and setUiPerformListener exposes a JsBridge to page scripts and keeps the listener
 * that handleDownloadFormat calls.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.frodo.app.android.core.toolbox.ResourceManager;
import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.R;
import com.velvito.datagether.core.JsBridge;

public class PriceDynamicView extends LinearLayout {

    private Button likeButton;

    public WebView chartWebView;

    /**
     * Null until setUiPerformListener runs, and handleDownloadFormat action 1 calls it directly.
     */
    DataListener uiPerformListener;

    OnActionListener h5LoadListener;

    /**
     * Last address passed to loadUrl.
     */
    String currentUrl;

    public PriceDynamicView(Context context) {
        super(context);
        initView(context);
    }

    public PriceDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PriceDynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (isInEditMode()) return;
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_price_dynamic, this);

        chartWebView = (WebView) findViewById(R.id.eChartsWebView);

        chartWebView.getViewTreeObserver().addOnGlobalLayoutListener(new AspectRatioListener(this));

        WebSettings webSettings = chartWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024); // 缓存最多可以有8M
        // An app-private directory from getDir, which creates it if it does not exist yet.
        String appCacheDir = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir); // 设置缓存路径
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setAppCacheEnabled(true); // 应用可以有缓存
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (isNetworkAvailable()) {
//            网络可用时使用默认缓存策略
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
//            优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        chartWebView.setWebViewClient(new ChartWebViewClient(this));
        chartWebView.setWebChromeClient(new ChartWebChromeClient(this));

        likeButton = (Button) findViewById(R.id.likeBtn);
        Button shareButton = (Button) findViewById(R.id.shareBtn);
        Button downloadButton = (Button) findViewById(R.id.downloadBtn);
        setButtonIcon(likeButton, R.mipmap.ic_like);
        setButtonIcon(shareButton, R.mipmap.ic_share);
        setButtonIcon(downloadButton, R.mipmap.ic_download);

        ToolbarClickListener toolbarClickListener = new ToolbarClickListener(this);
        likeButton.setOnClickListener(toolbarClickListener);
        shareButton.setOnClickListener(toolbarClickListener);
        downloadButton.setOnClickListener(toolbarClickListener);

        // Draws the whole panel, web view included, through a hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE,null);
    }

    /**
     * 设置按钮Drawable
     *
     * @param resId 图标资源Id
     */
    private static void setButtonIcon(Button button, int resId) {
        Drawable drawable = ResourceManager.getDrawable(resId);
        int height = ResourceManager.getDimensionPixelSize(R.dimen.image_size_small);
        // A null drawable leaves the button without an icon.
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as given, so without this square of
            // image_size_small the icon would have zero size.
            drawable.setBounds(0, 0, height, height);
            button.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 工具栏操作：0导出图表图片，1交给界面监听处理
     */
    static void handleDownloadFormat(PriceDynamicView view, int action) {
        if (action == 0) {
            // Calls the page's exportChartToPng function with 'download' and the current time in
            // milliseconds as text; any action other than 0 or 1 is ignored.
            view.chartWebView.loadUrl("javascript:exportChartToPng('download','" + System.currentTimeMillis() + "')");
        } else if (action == 1) {
            // setUiPerformListener must have run first, because uiPerformListener starts null.
            view.uiPerformListener.onReset();
        }
    }

    /**
     * 网络检查
     */
    private boolean isNetworkAvailable() {
        //检测是否存在网络
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; otherwise the network must be both available and
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
    }

    public final void loadUrl(String url) {
        // Checked on every load, because connectivity may have changed since initView chose a
        // mode.
        if (isNetworkAvailable()) {
            chartWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            chartWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        Logger logger = Logger.getInstance();
        // The tag is set on the instance returned by getInstance before logging, so this message
        // is logged under WebView.
        logger.tag = "WebView";
        logger.info(url);

        currentUrl = url;
        chartWebView.loadUrl(url);
    }

    public WebView getECharts() {
        return chartWebView;
    }

    public void setH5LoadListener(OnActionListener listener) {
        h5LoadListener = listener;
    }

    public void setUiPerformListener(DataListener listener) {
        JsBridge jsBridge = new JsBridge(new ChartDataAdapter(this, listener));
        // Page scripts reach the bridge as JSInterface; WebView exposes objects added this way
        // only to pages loaded afterwards, so this has to run before loadUrl.
        chartWebView.addJavascriptInterface(jsBridge, "JSInterface");
        uiPerformListener = listener;
    }
}
