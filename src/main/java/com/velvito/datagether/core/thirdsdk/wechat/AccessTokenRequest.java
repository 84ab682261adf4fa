/*
 * Observable source that asks the WeChat OAuth endpoint to trade an authorization code for an
 * access token. It runs the GET as a NetworkTask on the controller's task runner, which hands the
 * result to the subscriber.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import rx.Subscriber;

public final class AccessTokenRequest implements rx.Observable.OnSubscribe {
    final WechatShareController owner;

    final String code;

    public AccessTokenRequest(WechatShareController owner,
        String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void call(Object subscriber) {
        com.frodo.app.framework.net.RequestBuilder builder = new com.frodo.app.framework.net.RequestBuilder<>();
        builder.method = "GET";
        // The datagether.wechat system property can override the base URL; without it, the public
        // WeChat API host is used.
        builder.url = System.getProperty("datagether.wechat", "https://api.weixin.qq.com") + "/sns/oauth2/access_token";
        com.frodo.app.framework.net.Request request = builder.build();
        request.addParam("appid", "YOUR_WECHAT_APP_ID");
        request.addParam("secret", "YOUR_WECHAT_APP_SECRET");
        request.addParam("code", code);
        // authorization_code tells the endpoint to redeem the code given at construction.
        request.addParam("grant_type", "authorization_code");
        owner.controller.taskRunner.execute(new com.frodo.app.android.core.task.NetworkTask(owner.controller.networkTransport, request, (Subscriber) subscriber));
    }
}
