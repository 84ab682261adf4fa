/*
 * Back-arrow click handler for ChangeMyInfoView. It reads the controller's Android context and
 * calls onBackPressed only when that context is an AppCompatActivity.
 */
package com.velvito.datagether.business.my;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class ChangeInfoBackListener implements View.OnClickListener {
    final ChangeMyInfoView view;

    ChangeInfoBackListener(ChangeMyInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Context activity = view.controller.getAndroidContext();
        // With any other Context type, the click does nothing.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).onBackPressed();
        }
    }
}
