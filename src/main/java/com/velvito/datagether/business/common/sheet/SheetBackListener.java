/*
 * Sends a click on the sheet page's back arrow to the hosting activity's normal back navigation.
 */
package com.velvito.datagether.business.common.sheet;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class SheetBackListener implements View.OnClickListener {
  final SheetView view;

  SheetBackListener(SheetView view) {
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
