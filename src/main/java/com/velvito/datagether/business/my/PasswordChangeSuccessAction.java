package com.velvito.datagether.business.my;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.velvito.datagether.view.BaseDialog;

/**
 * Handles the Boolean result of a password change. The loading dialog is always dismissed; on true
 * a success toast is shown and the activity goes back.
 */
final class PasswordChangeSuccessAction implements rx.functions.Action1 {
  final ChangeMyPasswordFragment fragment;
  final BaseDialog dialog;

  PasswordChangeSuccessAction(ChangeMyPasswordFragment fragment,
      BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public final void call(Object st) {
    Boolean changed = (Boolean) st;
    dialog.dialog.dismiss();
    // A false result shows no message and keeps the user on the screen with their inputs.
    if (changed) {
      Toast.makeText(fragment.getActivity(), "密码修改成功", Toast.LENGTH_SHORT)
          .show();
      ((AppCompatActivity) fragment.getActivity()).onBackPressed();
    }
  }
}
