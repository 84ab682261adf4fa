package com.velvito.datagether.core.thirdsdk.wechat;

import com.velvito.datagether.core.bean.WechatUserBean;

import java.io.IOException;

import okhttp3.ao;

import rx.f_2;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * Maps the userinfo response to an observable of WechatUserBean; an IOException is returned in
 * place of a value rather than thrown.
 */
public final class WechatUserFunc implements rx.b.f {
    final WechatShareController owner;

    public WechatUserFunc(WechatShareController owner) {
        this.owner = owner;
    }

    private f_2<WechatUserBean> parseUserInfo(com.frodo.app.framework.f.k response) {
        ao responseBody = (ao) response.b;

        try {
            final String jsonString = responseBody.string();
            // Deserializes using the type fixed by WechatUserTypeToken.
            WechatUserBean body = (WechatUserBean) com.frodo.app.android.core.g.d.a(jsonString, new WechatUserTypeToken(this).b);
            return ScalarSynchronousObservable.a(body);
        } catch (IOException e) {
            return f_2.a(e);
        }
    }

    @Override
    public final Object a(Object response) {
        return parseUserInfo((com.frodo.app.framework.f.k) response);
    }
}
