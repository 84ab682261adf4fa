/*
 * Observable source that fetches a WeChat user's profile with an access token and openid. It runs
 * the GET as a NetworkTask on the controller's task runner, which passes the result to the
 * subscriber.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import rx.Subscriber;

public final class WechatUserInfoRequest implements rx.Observable.OnSubscribe {
    final WechatShareController owner;

    final String accessToken;

    final String openid;

    public WechatUserInfoRequest(WechatShareController owner, String accessToken, String openid) {
        this.owner = owner;
        this.accessToken = accessToken;
        this.openid = openid;
    }

    @Override
    public final void call(Object subscriber) {
        com.frodo.app.framework.net.RequestBuilder builder = new com.frodo.app.framework.net.RequestBuilder<>();
        builder.method = "GET";
        // Uses the same datagether.wechat base URL override as AccessTokenRequest, defaulting to
        // the public WeChat API host.
        builder.url = System.getProperty("datagether.wechat", "https://api.weixin.qq.com") + "/sns/userinfo";
        com.frodo.app.framework.net.Request request = builder.build();
        request.addParam("access_token", accessToken);
        request.addParam("openid", openid);
        owner.controller.taskRunner.execute(new com.frodo.app.android.core.task.NetworkTask(owner.controller.networkTransport, request, (Subscriber) subscriber));
    }
}
