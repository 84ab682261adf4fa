/*
 * Sends a click on the About page's back arrow to the hosting activity's normal back navigation.
 */
package com.velvito.datagether.business.common.about;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class AboutBackListener implements View.OnClickListener {
  final AboutView view;

  AboutBackListener(AboutView view) {
    this.view = view;
  }

  @Override public final void onClick(View view) {
    Context context = this.view.controller.getAndroidContext();
    // Only an AppCompatActivity context gets onBackPressed; with any other context the click does
    // nothing.
    if (context instanceof AppCompatActivity) {
      ((AppCompatActivity) context).onBackPressed();
    }
  }
}
