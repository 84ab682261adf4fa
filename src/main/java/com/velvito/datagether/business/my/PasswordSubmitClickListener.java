/*
 * Handles a submit on the password screen. It reads and trims the three inputs and stops at the
 * first failed check with a toast. It then sends the current user's mobile number, together with
 * the old and new passwords, to the change-password endpoint. The result goes to
 * PasswordChangeSuccessAction or PasswordChangeErrorAction, which share the loading dialog made
 * here.
 */
package com.velvito.datagether.business.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.frodo.app.framework.controller.AbstractModel;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.core.bean.UserBean;
import com.velvito.datagether.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

final class PasswordSubmitClickListener implements View.OnClickListener {
  final ChangePasswordView page;

  PasswordSubmitClickListener(ChangePasswordView page) {
    this.page = page;
  }

  public final void onClick(View v) {
    String oldPassword = page.oldPasswordInput.getText().toString().trim();
    if (TextUtils.isEmpty(oldPassword)) {
      Toast.makeText(page.controller.getAndroidContext(), "旧密码不能为空", Toast.LENGTH_SHORT)
          .show();
      // Each check returns early, so only the first failure's toast is shown.
      return;
    }
    String newPassword = page.newPasswordInput.getText().toString().trim();
    if (TextUtils.isEmpty(newPassword)) {
      Toast.makeText(page.controller.getAndroidContext(), "新密码不能为空", Toast.LENGTH_SHORT)
          .show();
      return;
    }
    String confirmPassword = page.confirmPasswordInput.getText().toString().trim();
    // The confirmation must be non-empty and equal to the trimmed new password. For example, "abc
    // " and "abc" match after trimming, while "abc" and "abd" do not.
    if (TextUtils.isEmpty(confirmPassword) || !confirmPassword.equals(newPassword)) {
      Toast.makeText(page.controller.getAndroidContext(), "再次密码不一致", Toast.LENGTH_SHORT)
          .show();
      return;
    }

    ChangeMyPasswordFragment frg = (ChangeMyPasswordFragment) page.controller;
    // The mobile number comes from the AccountModel's user, not from any input. The model is
    // fetched from the main controller's model factory, keyed by the class's canonical name.
    UserBean me = frg.getMainController().modelFactory.getOrCreate(
        AccountModel.class.getCanonicalName(), AccountModel.class, frg.getMainController()).user;
    BaseDialog loadingDialog =
        DialogFactory.createLoadingDialog(frg.getActivity());
    AbstractModel model = frg.model;
    String mobile = me.mobile;
    Map<String, String> map = new HashMap<>();
    map.put("mobile", mobile);
    map.put("oldPassword", oldPassword);
    map.put("newPassword", newPassword);
    // Uses the same scheduler arrangement as the other requests: the request runs on io, while
    // doOnSubscribe and the callbacks run on the main thread.
    ApiClient.fetchBoolean(model.controller, "/personal/changePassword", map)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .doOnSubscribe(new PasswordChangeShowLoadingAction(frg, loadingDialog))
        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new PasswordChangeSuccessAction(frg, loadingDialog),
            new PasswordChangeErrorAction(frg, loadingDialog));
  }
}
