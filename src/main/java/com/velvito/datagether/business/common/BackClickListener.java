/*
 * Click handler for the map page's back button that looks up the page controller's Android context
 * and triggers back navigation only when that context is an AppCompatActivity.
 */
package com.velvito.datagether.business.common;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 返回按钮
 */
final class BackClickListener implements View.OnClickListener {
    final MapPageView page;

    BackClickListener(final MapPageView page) {
        this.page = page;
    }

    @Override
    public void onClick(final View v) {
        final Context context = this.page.controller.getAndroidContext();
        // Any other kind of context makes the click do nothing.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).onBackPressed();
        }
    }
}
