/*
 * On subscription, builds a sign-up form from the RegisterBean and posts it to "/sys/signUp" as a
 * NetworkTask. The raw response goes to the subscriber and from there to UserParser in
 * AccountModel.signUp.
 */
package com.velvito.datagether.business.common;

import android.text.TextUtils;

import com.velvito.datagether.core.bean.request.RegisterBean;

final class SignUpAction implements rx.Observable.OnSubscribe {

    final AccountModel accountModel;

    final RegisterBean registerBean;

    SignUpAction(final AccountModel accountModel,
                 final RegisterBean registerBean) {
        this.accountModel = accountModel;
        this.registerBean = registerBean;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object o) {
        // The raw interface passes Object, hence the cast to the subscriber.
        rx.Subscriber subscriber = (rx.Subscriber) o;
        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        // Each field is added only when it is neither null nor empty. A bean with just mobile,
        // password and smsCode set sends exactly those three fields, and an all-empty bean sends
        // an empty form.
        if (!(TextUtils.isEmpty(registerBean.mobile))) {
            formBuilder.add("mobile", registerBean.mobile);
        }
        if (!(TextUtils.isEmpty(registerBean.password))) {
            formBuilder.add("password", registerBean.password);
        }
        if (!(TextUtils.isEmpty(registerBean.nickname))) {
            formBuilder.add("nickname", registerBean.nickname);
        }
        if (!(TextUtils.isEmpty(registerBean.platform))) {
            formBuilder.add("platform", registerBean.platform);
        }
        if (!(TextUtils.isEmpty(registerBean.wechatOpenid))) {
            formBuilder.add("wechatOpenid", registerBean.wechatOpenid);
        }
        if (!(TextUtils.isEmpty(registerBean.headImgUrl))) {
            formBuilder.add("headImgUrl", registerBean.headImgUrl);
        }
        if (!(TextUtils.isEmpty(registerBean.unionId))) {
            formBuilder.add("unionId", registerBean.unionId);
        }
        if (!(TextUtils.isEmpty(registerBean.smsCode))) {
            formBuilder.add("smsCode", registerBean.smsCode);
        }
        com.frodo.app.framework.net.RequestBuilder builder = new com.frodo.app.framework.net.RequestBuilder<>();
        builder.method = "POST";
        builder.url = "/sys/signUp";
        builder.body = formBuilder.build();
        com.frodo.app.framework.net.Request request = builder.build();

        accountModel.controller.taskRunner.execute(
                new com.frodo.app.android.core.task.NetworkTask(
                        accountModel.controller.networkTransport,
                        request,
                        subscriber
                )
        );
    }
}
