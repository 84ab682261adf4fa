/*
 * Used as a flatMap step in the WeChat login chain. It turns the access-token result into a
 * request for the user's WeChat profile. The access_token and openid from the token are passed to
 * a WechatUserInfoRequest, and the result goes on through WechatUserFunc.
 */
package com.velvito.datagether.business.login;

import com.velvito.datagether.core.bean.AccessTokenBean;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;
import com.velvito.datagether.core.thirdsdk.wechat.WechatUserFunc;
import com.velvito.datagether.core.thirdsdk.wechat.WechatUserInfoRequest;

import rx.Observable;
import rx.functions.Func1;

final class AccessTokenMapper implements Func1 {

    final LoginFragment fragment;
    final WechatShareController wechatClient;

    AccessTokenMapper(LoginFragment fragment, WechatShareController wechatClient) {
        this.fragment = fragment;
        this.wechatClient = wechatClient;
    }

    @Override
    public final Object call(Object o) {
        // The input must be an AccessTokenBean, because the raw Func1 casts it twice. What it
        // returns is an Observable, which the enclosing flatMap flattens into the stream.
        return Observable
                .create(new WechatUserInfoRequest(wechatClient, ((AccessTokenBean) o).access_token, ((AccessTokenBean) o).openid))
                .flatMap(new WechatUserFunc(wechatClient));
    }
}
