/*
 * Handles the back arrow in the message list title bar by passing the click on to the hosting
 * activity's back handling.
 */
package com.velvito.datagether.business.message;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class ListBackClickListener implements View.OnClickListener {
    final MessageListView listView;

    ListBackClickListener(MessageListView messageListView) {
        this.listView = messageListView;
    }

    @Override
    public final void onClick(View v) {
        Context activity = this.listView.controller.getAndroidContext();
        // Back only fires when the controller's context is an AppCompatActivity; with any other
        // context the tap is ignored.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).onBackPressed();
        }
    }
}
