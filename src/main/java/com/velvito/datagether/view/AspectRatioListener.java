/*
 * Runs on the next global layout, unregisters itself so it acts only once, and resizes the chart
 * WebView from its measured width.
 */
package com.velvito.datagether.view;

import android.view.ViewTreeObserver;

/**
 * WebView的高度按宽度调整为16:9的宽高比
 * 
 * @see PriceDynamicView
 */
final class AspectRatioListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PriceDynamicView view;
    
	AspectRatioListener(PriceDynamicView view) {
        this.view = view;
    }

    @Override
	public final void onGlobalLayout() {
		view.chartWebView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// Integer math truncates: a 1080 px width gives 9720 / 16 = 607 px.
		int height = view.chartWebView.getMeasuredWidth() * 9 / 16;
		view.chartWebView.getLayoutParams().height = height;
	}
}
