package com.velvito.datagether.business.my;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Back button for the password screen. It calls onBackPressed on the controller's context when
 * that context is an AppCompatActivity and otherwise ignores the click.
 */
final class PasswordBackClickListener implements View.OnClickListener {
  final ChangePasswordView view;

  PasswordBackClickListener(ChangePasswordView view) {
    this.view = view;
  }

  public final void onClick(View buttonView) {
    Context context = view.controller.getAndroidContext();
    if(context instanceof AppCompatActivity){
      ((AppCompatActivity) context).onBackPressed();
    }
  }
}
