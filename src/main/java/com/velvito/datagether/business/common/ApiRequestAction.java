/*
 * Observable source that, on subscription, issues a GET through ApiClient under the model's
 * controller and passes the subscriber along, so the client reports the response to it.
 */
package com.velvito.datagether.business.common;

import com.velvito.datagether.core.ApiClient;

import rx.Observable;
import rx.Subscriber;

/**
 * 请求服务器
 */
public final class ApiRequestAction implements Observable.OnSubscribe {

    final CommonModel model;
    final String path;

    public ApiRequestAction(final CommonModel model, final String path) {
        this.model = model;
        this.path = path;
    }

    @Override
    public void call(final Object o) {
        final Subscriber subscriber = (Subscriber) o;
        // A slash is prepended, so a path of "news" becomes "/news" and one of "/news" becomes
        // "//news".
        ApiClient.requestGet(model.controller, '/' + path, null, subscriber);
    }
}
