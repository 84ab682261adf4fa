/*
 * Observable source for the user info. Each subscription sends a GET with no parameters to
 * /personal/getMyInfo through ApiClient, which is given the subscriber to report to.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.core.ApiClient;

import rx.Observable;
import rx.Subscriber;

final class UserInfoRequest implements Observable.OnSubscribe {
    final UserModel model;

    UserInfoRequest(UserModel model) {
        this.model = model;
    }

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        ApiClient.requestGet(model.controller, "/personal/getMyInfo", null, subscriber);
    }
}
