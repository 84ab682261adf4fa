/*
 * Handles a save on the profile screen. It reads each row's text through
 * ChangeMyInfoView.readText, checks required fields in screen order along with the phone and email
 * formats, and stops at the first failure with a toast. Valid input is posted to the
 * modify-user-info endpoint with gender sent as 1 or 0. The result goes to ChangeMyInfoCallback or
 * ChangeInfoErrorAction, which share the loading dialog created here.
 */
package com.velvito.datagether.business.my;

import android.view.View;
import android.widget.Toast;

import com.frodo.app.framework.controller.AbstractModel;
import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.R;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class ProfileSaveClickListener implements View.OnClickListener {
  final ChangeMyInfoView page;

  ProfileSaveClickListener(ChangeMyInfoView page) {
    this.page = page;
  }

  public final void onClick(View v) {
    // check field
    String fullName = ChangeMyInfoView.readText(page.rootView.findViewById(R.id.myNickname));
    if (StringUtils.isEmpty(fullName)) {
      Toast.makeText(page.controller.getAndroidContext(), "姓名不能为空", Toast.LENGTH_SHORT)
          .show();
      return;
    }
    // Gender and job field are never checked for emptiness and are sent exactly as read.
    String sex = ChangeMyInfoView.readText(page.rootView.findViewById(R.id.myGender));
    String mobile = ChangeMyInfoView.readText(page.rootView.findViewById(R.id.myPhone));
    if (StringUtils.isEmpty(mobile)) {
      Toast.makeText(page.controller.getAndroidContext(), "手机号不能为空", Toast.LENGTH_SHORT)
          .show();
      return;
    }
    // Needs 11 digits starting 13x, 15x other than 154, or 18x. For example, "13812345678" and
    // "18112345678" pass and "15412345678" does not.
    if (!Pattern.matches("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$", mobile)) {
      Toast.makeText(page.controller.getAndroidContext(), "非标准手机，请重新输入", Toast.LENGTH_SHORT)
          .show();
      return;
    }
    String email = ChangeMyInfoView.readText(page.rootView.findViewById(R.id.myEmail));
    if (StringUtils.isEmpty(email)) {
      Toast.makeText(page.controller.getAndroidContext(), "邮箱不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    if (!Pattern.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",
        email)) {
      Toast.makeText(page.controller.getAndroidContext(), "非标准邮箱，请重新输入", Toast.LENGTH_SHORT)
          .show();
      return;
    }
    String fieldOfJob = ChangeMyInfoView.readText(page.rootView.findViewById(R.id.myField));
    String company = ChangeMyInfoView.readText(page.rootView.findViewById(R.id.myJob));
    if (StringUtils.isEmpty(company)) {
      Toast.makeText(page.controller.getAndroidContext(), "工作单位不能为空", Toast.LENGTH_SHORT)
          .show();
      return;
    }
    String position = ChangeMyInfoView.readText(page.rootView.findViewById(R.id.myJobTitle));
    if (StringUtils.isEmpty(position)) {
      Toast.makeText(page.controller.getAndroidContext(), "职务职称不能为空", Toast.LENGTH_SHORT)
          .show();
      return;
    }
    // Assumes the view's controller is a ChangeMyInfoFragment; any other type throws
    // ClassCastException.
    ChangeMyInfoFragment frg = (ChangeMyInfoFragment) page.controller;
    // Only an exact match with the first gender option gives 1; any other text, including an empty
    // row, gives 0. For example, "男" is sent as "1" and "女" as "0".
    int genderInteger = sex.equals("男") ? 1 : 0;
    BaseDialog loadingDialog =
        DialogFactory.createLoadingDialog(frg.getActivity());
    AbstractModel model = frg.model;
    Map<String, String> map = new HashMap<>();
    map.put("fullName", fullName);
    map.put("sex", String.valueOf(genderInteger));
    map.put("mobile", mobile);
    map.put("email", email);
    map.put("jobType", fieldOfJob);
    map.put("company", company);
    map.put("duty", position);
    // The request runs on the io scheduler, while the loading action and both callbacks run on the
    // main thread.
    ApiClient.fetchUserDetail(model.controller, "/sys/modifyUserInfo", map)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .doOnSubscribe(new ChangeInfoShowLoadingAction(frg, loadingDialog))
        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ChangeMyInfoCallback(frg, loadingDialog),
            new ChangeInfoErrorAction(frg, loadingDialog));
  }
}
