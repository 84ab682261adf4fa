/*
 * Handles the back arrow in the message detail title bar by passing the click on to the hosting
 * activity's back handling.
 */
package com.velvito.datagether.business.message;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class DetailBackClickListener implements View.OnClickListener {
    final MessageDetailView detailView;

    DetailBackClickListener(MessageDetailView messageDetailView) {
        this.detailView = messageDetailView;
    }

    @Override
    public final void onClick(View v) {
        Context activity = this.detailView.controller.getAndroidContext();
        // Back is only triggered when the controller's context is an AppCompatActivity; with any
        // other context the click does nothing.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).onBackPressed();
        }
    }
}
