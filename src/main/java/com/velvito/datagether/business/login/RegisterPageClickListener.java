/*
 * Click handler for the register screen that branches on the tapped view's id. Every tap first
 * reads and trims the mobile, password and SMS code fields, so input made only of whitespace
 * counts as empty. The cancel button goes back. The code button asks the server to send a
 * verification code and starts the countdown. The register button validates all three inputs,
 * checks the typed code against the one the fragment holds, and then signs up through AccountModel
 * with a loading dialog. Ids not listed match no case and do nothing.
 */
package com.velvito.datagether.business.login;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velvito.datagether.R;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.business.common.CommonModel;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.core.bean.request.RegisterBean;
import com.velvito.datagether.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

final class RegisterPageClickListener implements View.OnClickListener {

  final RegisterView registerView;

  RegisterPageClickListener(RegisterView view) {
    this.registerView = view;
  }

  @Override
  public final void onClick(View view) {
    String mobile = this.registerView.mobileEdit.getText().toString().trim();
    String password = this.registerView.passwordEdit.getText().toString().trim();
    String smsCode = this.registerView.smsCodeEdit.getText().toString().trim();
    switch (view.getId()) {
      case R.id.cancelTV:
        // Going back needs an AppCompatActivity; with any other context the tap has no effect.
        if (this.registerView.controller.getAndroidContext() instanceof AppCompatActivity) {
          ((AppCompatActivity) this.registerView.controller.getAndroidContext()).onBackPressed();
          return;
        }

        return;
      case R.id.getCodeBtn:
        if (!RegisterView.isValidAccount(mobile)) {
          Toast.makeText(this.registerView.controller.getAndroidContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
          return;
        }

        // The button is disabled and the countdown started before the request is sent, whatever
        // the request's outcome turns out to be.
        this.registerView.getCodeButton.setEnabled(false);
        this.registerView.countDownTimer.start();
        // The view's controller must be the RegisterFragment; any other controller type makes this
        // cast throw ClassCastException.
        RegisterFragment fragment = (RegisterFragment) this.registerView.controller;

        CommonModel commonModel = fragment.getMainController().modelFactory
            .getOrCreate(CommonModel.class.getCanonicalName(), CommonModel.class, fragment.getMainController());
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // request on the io thread, handle the result on the main thread
        ApiClient.fetchString(commonModel.controller, "/sys/verificationCode", params)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new SmsCodeHandler(fragment), new SmsErrorHandler(fragment));
        return;
      case R.id.registerBtn:
        if (!RegisterView.isValidAccount(mobile)) {
          Toast.makeText(this.registerView.controller.getAndroidContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
          return;
        }

        if (!RegisterView.isValidInput(password)) {
          Toast.makeText(this.registerView.controller.getAndroidContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
          return;
        }

        if (!RegisterView.isValidInput(smsCode)) {
          Toast.makeText(this.registerView.controller.getAndroidContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
          return;
        }

        RegisterFragment registerFragment = (RegisterFragment) this.registerView.controller;
        // Registration goes ahead only when the fragment holds a non-empty code equal to the typed
        // one; for example, a held "1234" with a typed "1235" stops here with a toast, and so does
        // an empty held code.
        if (TextUtils.isEmpty(registerFragment.smsCode) || !registerFragment.smsCode.equals(smsCode)) {
          Toast.makeText(registerFragment.getActivity(), "验证码发送失败,请重新发送", Toast.LENGTH_SHORT).show();
          return;
        }

        BaseDialog dialog = DialogFactory.createLoadingDialog(registerFragment.getActivity());
        // In the chain below, signUp subscribes on io because the subscribeOn nearest the source
        // wins in RxJava 1. The later mainThread subscribeOn only decides where doOnSubscribe
        // runs, so the loading dialog is shown from the main thread. The success and error
        // handlers get the same dialog instance.
        RegisterBean bean = new RegisterBean(mobile, password);
        bean.smsCode = smsCode;
        ((AccountModel) registerFragment.model)
            .signUp(bean)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .doOnSubscribe(new RegisterShowLoadingAction(registerFragment, dialog))
            .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new RegisterSuccessHandler(registerFragment, dialog), new RegisterErrorHandler(registerFragment, dialog));
        return;
    }
  }
}
