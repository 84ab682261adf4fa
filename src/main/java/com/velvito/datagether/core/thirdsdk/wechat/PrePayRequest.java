/*
 * Observable source that asks the app's own server, through ApiClient, for a WeChat prepay order
 * with a client IP and an amount, delivering the response to the subscriber.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import com.velvito.datagether.core.ApiClient;

import java.util.HashMap;

import rx.Subscriber;

public final class PrePayRequest implements rx.Observable.OnSubscribe {
    final WechatShareController owner;

    final String ip;

    final int totalFee;

    public PrePayRequest(WechatShareController owner, String ip,
        int totalFee) {
        this.owner = owner;
        this.ip = ip;
        this.totalFee = totalFee;
    }

    @Override
    public final void call(Object subscriber_) {
        Subscriber subscriber = (Subscriber) subscriber_;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("spbill_create_ip", ip);
        // The amount is sent as its decimal text; for example, totalFee 100 becomes "100".
        params.put("total_fee", String.valueOf(totalFee));

        ApiClient.requestGet((com.frodo.app.framework.controller.MainController) owner.controller, "/weixin/pay", params, subscriber);
    }
}
