/*
 * Back button handler for the data type screen. Unlike the detail screens' back handlers, it
 * finishes the hosting AppCompatActivity directly instead of going through back-press handling. It
 * does nothing for other context types.
 */
package com.velvito.datagether.business.data;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class DataTypeBackClickListener implements View.OnClickListener {
    final DataTypeView owner;

    DataTypeBackClickListener(DataTypeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Context ctx = owner.controller.getAndroidContext();
        if (ctx instanceof AppCompatActivity) {
            ((AppCompatActivity) ctx).finish();
        }
    }
}
