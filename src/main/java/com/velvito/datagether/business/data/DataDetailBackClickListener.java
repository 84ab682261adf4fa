/*
 * Back button handler for the data detail title bar. It asks the owning view's controller for its
 * Android context and runs the activity's normal back-press handling.
 */
package com.velvito.datagether.business.data;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class DataDetailBackClickListener implements View.OnClickListener {
    final DataDetailView owner;

    DataDetailBackClickListener(DataDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Context ctx = owner.controller.getAndroidContext();
        // Contexts that are not an AppCompatActivity are ignored, so the tap then does nothing.
        if (ctx instanceof AppCompatActivity) {
            ((AppCompatActivity) ctx).onBackPressed();
        }
    }
}
