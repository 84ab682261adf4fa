/*
 * Rx function that turns a network Response, whose body is an OkHttp ResponseBody, into a
 * single-value Observable of AccessTokenBean parsed from the JSON text.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import com.velvito.datagether.core.bean.AccessTokenBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class AccessTokenFunc implements rx.functions.Func1 {
    final WechatShareController owner;

    public AccessTokenFunc(WechatShareController owner) {
        this.owner = owner;
    }

    private static Observable<AccessTokenBean> parseAccessToken(com.frodo.app.framework.net.Response response) {
        ResponseBody responseBody = (ResponseBody) response.body;
        try {
            // string() reads the whole body and closes it, so the body can be read only once. An
            // IOException becomes an error Observable instead of a thrown exception.
            String jsonString = responseBody.string();
            AccessTokenBean accessToken = com.frodo.app.android.core.toolbox.JsonConverter.fromJson(jsonString, AccessTokenBean.class);
            return ScalarSynchronousObservable.create(accessToken);
        } catch (IOException e) {
            return Observable.error(e);
        }
    }

    @Override
    public final Object call(Object response) {
        return parseAccessToken((com.frodo.app.framework.net.Response) response);
    }
}
