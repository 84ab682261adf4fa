/*
 * Receives the result of the SMS verification code request. A null or empty code shows a failure
 * toast. Any other value is stored in RegisterFragment.smsCode.
 */
package com.velvito.datagether.business.login;

import android.text.TextUtils;
import android.widget.Toast;

import rx.functions.Action1;

final class SmsCodeHandler implements Action1 {

    final RegisterFragment fragment;

    SmsCodeHandler(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        final String verificationCode = (String) o;
        // TextUtils.isEmpty treats null and "" alike, so both leave smsCode unchanged.
        if (TextUtils.isEmpty(verificationCode)) {
            Toast.makeText(fragment.getActivity(), "验证码发送失败", Toast.LENGTH_SHORT).show();
        } else {
            fragment.smsCode = verificationCode;
        }
    }
}
