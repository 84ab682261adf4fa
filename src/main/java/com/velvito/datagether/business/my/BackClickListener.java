/*
 * Back-arrow click handler for MyScoreDetailView. It reads the controller's Android context and
 * calls onBackPressed only when that context is an AppCompatActivity.
 */
package com.velvito.datagether.business.my;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final MyScoreDetailView holder;

    BackClickListener(MyScoreDetailView holder) {
        this.holder = holder;
    }

    @Override public final void onClick(View v) {
        Context activity = holder.controller.getAndroidContext();
        // With any other Context type, the click does nothing.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).onBackPressed();
        }
    }
}
