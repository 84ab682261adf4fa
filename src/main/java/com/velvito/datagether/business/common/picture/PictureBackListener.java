package com.velvito.datagether.business.common.picture;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class PictureBackListener implements View.OnClickListener {
  final PictureView view;

  PictureBackListener(PictureView view) {
    this.view = view;
  }

  @Override public final void onClick(View v) {
    Context context = view.controller.getAndroidContext();
    // With any context other than an AppCompatActivity, the click does nothing.
    if (context instanceof AppCompatActivity) {
      ((AppCompatActivity) context).onBackPressed();
    }
  }
}
