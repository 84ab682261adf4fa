/*
 * Back button handler for the HGDetailListView title bar. It runs the activity's back-press
 * handling only when the controller's context is an AppCompatActivity, and otherwise does nothing.
 */
package com.velvito.datagether.business.data;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class HGDetailBackClickListener implements View.OnClickListener {
    final HGDetailListView owner;

    HGDetailBackClickListener(HGDetailListView owner) {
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
