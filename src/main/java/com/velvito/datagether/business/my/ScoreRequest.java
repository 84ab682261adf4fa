/*
 * Observable source for the score. Each subscription sends a GET with no parameters to
 * /personal/getIntegralLevel through ApiClient, which is given the subscriber to report to.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.core.ApiClient;

import rx.Observable;
import rx.Subscriber;

final class ScoreRequest implements Observable.OnSubscribe {
    final UserModel model;

    ScoreRequest(UserModel model) {
        this.model = model;
    }

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        ApiClient.requestGet(model.controller, "/personal/getIntegralLevel", null, subscriber);
    };
}
