/*
 * Starts the reward-users request when the chain is subscribed. It sends a GET to
 * /personal/getRewardUsers with count 20 and passes the subscriber to ApiClient, which delivers
 * the Response that FetchRewardUsersFunc reads.
 */
package com.velvito.datagether.business.download;

import com.velvito.datagether.core.ApiClient;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

class RewardUsersSubscribe implements Observable.OnSubscribe {
    private final int pageSize;
    private final DownloadModel model;

    RewardUsersSubscribe(DownloadModel m) {
        model = m;
        pageSize = 20;
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        Map<String, String> params = new HashMap<>();
        params.put("count", pageSize + "");
        ApiClient.requestGet(model.controller, "/personal/getRewardUsers", params, subscriber);
    }
}
