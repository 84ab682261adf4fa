/*
 * WebView chrome client for MapPageView that enlarges the app cache each time it fills.
 */
package com.velvito.datagether.business.common;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class AppCacheChromeClient extends WebChromeClient {

    final MapPageView mapView;

    AppCacheChromeClient(final MapPageView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onReachedMaxAppCacheSize(long spaceNeeded,
                                               long totalUsedQuota,
                                               WebStorage.QuotaUpdater quotaUpdater) {
        // The new quota is twice the space asked for, so a request for 1000 bytes grants 2000 and
        // leaves room before the next overflow.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }
}
