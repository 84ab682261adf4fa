package com.velvito.datagether.core.thirdsdk.wechat;

import com.velvito.datagether.core.bean.AccessTokenBean;

import java.io.IOException;

import okhttp3.ao;

import rx.f_2;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * Maps a network response to an observable of the parsed access token.
 */
public final class AccessTokenFunc implements rx.b.f {
    final WechatShareController owner;

    public AccessTokenFunc(WechatShareController owner) {
        this.owner = owner;
    }

    private static f_2<AccessTokenBean> parseAccessToken(com.frodo.app.framework.f.k response) {
        ao responseBody = (ao) response.b;
        try {
            String jsonString = responseBody.string();
            AccessTokenBean accessToken = (AccessTokenBean) com.frodo.app.android.core.g.d.a(jsonString, AccessTokenBean.class);
            return ScalarSynchronousObservable.a(accessToken);
        } catch (IOException e) {
            // An IOException from reading the body is turned into the returned value instead of
            // being thrown.
            return f_2.a(e);
        }
    }

    @Override
    public final Object a(Object response) {
        return parseAccessToken((com.frodo.app.framework.f.k) response);
    }
}
