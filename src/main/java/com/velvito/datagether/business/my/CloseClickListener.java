/*
 * Back-arrow handler for the collection list title bar: it finishes the hosting activity when the
 * controller's Android context is an AppCompatActivity.
 */
package com.velvito.datagether.business.my;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final CollectionListPage page;

    CloseClickListener(CollectionListPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        Context activity = page.controller.getAndroidContext();
        // Any other context type makes the click do nothing.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.finish();
        }
    }
}
