/*
 * Handles a save on the nickname screen. It trims the input, rejects an empty value with a toast,
 * and otherwise posts the value as the nickname parameter to the update-nickname endpoint. The
 * result goes to NicknameUpdateSuccessAction or NicknameUpdateErrorAction, which share the loading
 * dialog created here.
 */
package com.velvito.datagether.business.my;

import android.view.View;
import android.widget.Toast;

import com.frodo.app.framework.controller.AbstractModel;
import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

final class NicknameSaveClickListener implements View.OnClickListener {
  final ChangeNicknameView view;

  NicknameSaveClickListener(ChangeNicknameView view) {
    this.view = view;
  }

  public final void onClick(View v) {
    // Trimming first means a value of only spaces counts as empty and is rejected.
    String nickname = view.nicknameInput.getText().toString().trim();
    if (StringUtils.isEmpty(nickname)) {
      Toast.makeText(view.controller.getAndroidContext(), "修改昵称不能为空", Toast.LENGTH_SHORT)
          .show();
    } else {
      // Assumes the view's controller is a ChangeMyNicknameFragment; any other controller type
      // throws ClassCastException.
      ChangeMyNicknameFragment fragment =
          (ChangeMyNicknameFragment) view.controller;
      BaseDialog loadingDialog =
          DialogFactory.createLoadingDialog(fragment.getActivity());
      AbstractModel model = fragment.model;
      Map<String, String> map = new HashMap<>();
      map.put("nickname", nickname);
      // The first subscribeOn runs the request on the io scheduler. The later one makes the
      // doOnSubscribe action run on the main thread, where dialogs must be touched, and observeOn
      // delivers both callbacks there as well.
      ApiClient.fetchUserDetail(model.controller, "/personal/updateNiceName", map)
          .subscribeOn(rx.schedulers.Schedulers.io())
          .doOnSubscribe(new NicknameUpdateShowLoadingAction(fragment, loadingDialog))
          .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new NicknameUpdateSuccessAction(fragment, loadingDialog),
              new NicknameUpdateErrorAction(fragment, loadingDialog));
    }
  }
}
