/*
 * Title bar back button of the downloads screen: it finishes the host activity when the
 * controller's context is an AppCompatActivity, and otherwise does nothing.
 */
package com.velvito.datagether.business.my;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class DownloadBackListener implements View.OnClickListener {
    final DownloadListView owner;

    DownloadBackListener(DownloadListView o) {
        owner = o;
    }

    @Override
    public final void onClick(View v) {
        Context ctx = owner.controller.getAndroidContext();
        if (ctx instanceof AppCompatActivity) {
            ((AppCompatActivity) ctx).finish();
        }
    }
}
