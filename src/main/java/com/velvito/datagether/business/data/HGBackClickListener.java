/*
 * Back button handler for the HGView title bar. When the controller's context is an
 * AppCompatActivity it runs back-press handling; any other context leaves the tap without effect.
 */
package com.velvito.datagether.business.data;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class HGBackClickListener implements View.OnClickListener {
    final HGView owner;

    HGBackClickListener(HGView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Context ctx = owner.controller.getAndroidContext();
        if (ctx instanceof AppCompatActivity) {
            ((AppCompatActivity) ctx).onBackPressed();
        }
    }
}
