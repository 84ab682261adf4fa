/*
 * Rx function that parses a Response body holding WeChat user profile JSON into a WechatUserBean,
 * emitted as one value.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import com.velvito.datagether.core.bean.WechatUserBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class WechatUserFunc implements rx.functions.Func1 {
    final WechatShareController owner;

    public WechatUserFunc(WechatShareController owner) {
        this.owner = owner;
    }

    private Observable<WechatUserBean> parseUserInfo(com.frodo.app.framework.net.Response response) {
        ResponseBody responseBody = (ResponseBody) response.body;

        try {
            final String jsonString = responseBody.string();
            // WechatUserTypeToken supplies the Type. Reading the body consumes it, and an
            // IOException becomes an error Observable.
            WechatUserBean body = com.frodo.app.android.core.toolbox.JsonConverter.fromJson(jsonString, new WechatUserTypeToken(this).getType());
            return ScalarSynchronousObservable.create(body);
        } catch (IOException e) {
            return Observable.error(e);
        }
    }

    @Override
    public final Object call(Object response) {
        return parseUserInfo((com.frodo.app.framework.net.Response) response);
    }
}
