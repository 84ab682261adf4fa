package com.velvito.datagether.business.my;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.velvito.datagether.core.bean.UserDetailBean;
import com.velvito.datagether.view.BaseDialog;

/**
 * Handles a successful nickname update. It dismisses the loading dialog and, when a UserDetailBean
 * comes back, stores it in the fragment's account model, shows a success toast and leaves the
 * screen through back handling.
 */
final class NicknameUpdateSuccessAction implements rx.functions.Action1 {
  final ChangeMyNicknameFragment fragment;
  final BaseDialog dialog;

  NicknameUpdateSuccessAction(ChangeMyNicknameFragment fragment,
      BaseDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public final void call(Object st) {
    UserDetailBean ud = (UserDetailBean) st;
    dialog.dialog.dismiss();
    // A null result only closes the dialog: nothing is stored and the screen stays open.
    if (ud != null) {
      fragment.accountModel.updateUserDetail(ud);
      Toast.makeText(fragment.getActivity(), "修改昵称成功", Toast.LENGTH_SHORT)
          .show();
      ((AppCompatActivity) fragment.getActivity()).onBackPressed();
    }
  }
}
