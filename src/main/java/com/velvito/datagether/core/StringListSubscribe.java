/*
 * Holds fetchStringList's controller, URL and params, and sends the GET only when the Observable
 * is subscribed.
 */
package com.velvito.datagether.core;

import com.frodo.app.framework.controller.MainController;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class StringListSubscribe implements Observable.OnSubscribe {
    final MainController controller;
    final String url;
    final Map params;

    StringListSubscribe(MainController controller, String url, Map params) {
        this.controller = controller;
        this.url = url;
        this.params = params;
    }

    @Override
    public final void call(Object obj) {
        // The Response reaches this subscriber first and StringListMapper second, through flatMap.
        ApiClient.requestGet(controller,
                url,
                params,
                (Subscriber) obj);
    }
}
