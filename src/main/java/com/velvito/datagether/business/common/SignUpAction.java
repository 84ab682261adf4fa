package com.velvito.datagether.business.common;

import android.text.TextUtils;

import com.velvito.datagether.core.bean.request.RegisterBean;

final class SignUpAction implements rx.g {

    final AccountModel accountModel;

    final RegisterBean registerBean;

    SignUpAction(final AccountModel accountModel,
                 final RegisterBean registerBean) {
        this.accountModel = accountModel;
        this.registerBean = registerBean;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void a(Object t1) {
        rx.o subscriber = (rx.o) t1;
        okhttp3.x formBuilder = new okhttp3.x();
        if (!(TextUtils.isEmpty(registerBean.mobile))) {
            formBuilder.a("mobile", registerBean.mobile);
        }
        if (!(TextUtils.isEmpty(registerBean.password))) {
            formBuilder.a("password", registerBean.password);
        }
        if (!(TextUtils.isEmpty(registerBean.nickname))) {
            formBuilder.a("nickname", registerBean.nickname);
        }
        if (!(TextUtils.isEmpty(registerBean.platform))) {
            formBuilder.a("platform", registerBean.platform);
        }
        if (!(TextUtils.isEmpty(registerBean.wechatOpenid))) {
            formBuilder.a("wechatOpenid", registerBean.wechatOpenid);
        }
        if (!(TextUtils.isEmpty(registerBean.headImgUrl))) {
            formBuilder.a("headImgUrl", registerBean.headImgUrl);
        }
        if (!(TextUtils.isEmpty(registerBean.unionId))) {
            formBuilder.a("unionId", registerBean.unionId);
        }
        com.frodo.app.framework.f.j builder = new com.frodo.app.framework.f.j<>();
        final String method = "POST";
        final String api = "/sys/signUp";
        builder.a = method;
        builder.b = api;
        builder.c = formBuilder.a();
        com.frodo.app.framework.f.i request = builder.a();

        accountModel.a_3.a.a(
                new com.frodo.app.android.core.task.g(
                        accountModel.a_3.f,
                        request,
                        subscriber
                )
        );
    }
}
