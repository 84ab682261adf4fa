/*
 * Title bar back button of the profile screen. It calls onBackPressed on the host activity, where
 * the downloads screen finishes it instead; contexts that are not an AppCompatActivity are
 * ignored.
 */
package com.velvito.datagether.business.my;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class MyDetailBackListener implements View.OnClickListener {
    final MyDetailView owner;

    MyDetailBackListener(MyDetailView o) {
        owner = o;
    }

    @Override
    public final void onClick(View v) {
        Context ctx = owner.controller.getAndroidContext();
        if (ctx instanceof AppCompatActivity) {
            ((AppCompatActivity) ctx).onBackPressed();
        }
    }
}
