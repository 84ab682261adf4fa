/*
 * Rx source for SpecialServiceModel.requestData: on each subscription it form-encodes the
 * parameter map into a POST body for the given url and hands the request and subscriber to the
 * controller's task runner, whose NetworkTask delivers the response.
 */
package com.velvito.datagether.business.service;

import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

final class RequestSubscriber implements rx.Observable.OnSubscribe {
    final SpecialServiceModel model;
    final Map params;
    final String url;

    RequestSubscriber(final SpecialServiceModel specialServiceModel, final Map map, final String url) {
        this.model = specialServiceModel;
        this.params = map;
        this.url = url;
    }

    @Override public final void call(final Object o) {
        final rx.Subscriber subscriber = (rx.Subscriber) o;
        FormBody.Builder formBuilder = new FormBody.Builder();

        // Every value is cast to String; fields are added in the map's iteration order, and an
        // empty map gives an empty form body.
        for (String key : (Set<String>) params.keySet()) {
            formBuilder.add(key, (String) params.get(key));
        }

        FormBody requestBody = formBuilder.build();

        com.frodo.app.framework.net.RequestBuilder requestBuilder = new com.frodo.app.framework.net.RequestBuilder<>();

        requestBuilder.method = "POST";
        requestBuilder.url = url;
        requestBuilder.body = requestBody;

        com.frodo.app.framework.net.Request request = requestBuilder.build();

        // The task is queued rather than run here, so call returns before any network result
        // arrives.
        model.controller.taskRunner.execute(new com.frodo.app.android.core.task.NetworkTask(model.controller.networkTransport, request, subscriber));
    }
}
